package eu.melrovo.personal

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.rules.ActivityScenarioRule
import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File
import java.security.MessageDigest
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Installs the Compose resources provider as the system does on a phone, before the activity starts. */
class ResourcesProviderRule : ExternalResource() {
    override fun before() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "eu.melrovo.personal.resources.AndroidContextProvider")
    }
}

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/** Picks a tab in the floating main menu, opening the menu first when it is closed. */
fun AppRule.chooseTab(name: String) {
    if (onAllNodes(hasText(name)).fetchSemanticsNodes().isEmpty())
        onNodeWithContentDescription("MainMenu").performClick()
    onNodeWithText(name).performClick()
    waitForIdle()
}

fun AppRule.waitForText(text: String) =
    waitUntil(15_000) { onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

fun AppRule.typeInto(label: String, text: String) =
    onNode(hasSetTextAction() and hasText(label)).performTextInput(text)

fun md5(txt: String) = MessageDigest.getInstance("MD5").digest(txt.toByteArray()).toHexString()

/** Logs in through the User tab's form and waits for the session. */
fun AppRule.logIn(login: String, password: String) {
    chooseTab("User")
    typeInto("Login", login)
    typeInto("Password", password)
    onNodeWithText("Connect", useUnmergedTree = true).performClick()
    waitUntil(15_000) { activity.pewmApp.usrPewmEnv.isUsrLogged }
}

/** Answers the file picker that the app has just opened with the given file. */
fun AppRule.pickFile(file: File) {
    waitForIdle()
    val activityShadow = shadowOf(activity)
    activityShadow.receiveResult(activityShadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    waitForIdle()
}

/**
 * Clicks [button] and waits for [saved] and for the save job's own event, so the save has ended
 * before the test goes on.
 */
fun AppRule.saveAndWait(button: String, saved: () -> Boolean) {
    val env = activity.pewmApp.usrPewmEnv
    val events = env.usrEventsRev.intValue
    onNodeWithText(button).performClick()
    waitUntil(15_000) { saved() && env.usrEventsRev.intValue > events }
}
