package eu.melrovo.user

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import eu.melrovo.personal.MainActivity
import eu.melrovo.personal.ResourcesProviderRule
import eu.melrovo.server.StandInServer
import java.security.MessageDigest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserInfoTest {
    private val server = StandInServer()
    @get:Rule(order = 0) val provider = ResourcesProviderRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val env get() = compose.activity.pewmApp.usrPewmEnv
    private val anna = server.addUser("anna@example.com", md5("secret1")).apply { publicName = "Anna K."; phone = "+7 900 000" }

    @After fun stopServer() = server.close()

    private fun md5(txt: String) = MessageDigest.getInstance("MD5").digest(txt.toByteArray()).toHexString()

    private fun chooseTab(name: String) {
        if (compose.onAllNodes(hasText(name)).fetchSemanticsNodes().isEmpty())
            compose.onNodeWithContentDescription("MainMenu").performClick()
        compose.onNodeWithText(name).performClick()
        compose.waitForIdle()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    private fun typeInto(label: String, text: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)

    private fun logIn(pass: String) {
        chooseTab("User")
        compose.onNode(hasSetTextAction() and hasText("Login")).performTextClearance()
        compose.onNode(hasSetTextAction() and hasText("Password")).performTextClearance()
        typeInto("Login", "anna@example.com")
        typeInto("Password", pass)
        compose.onNodeWithText("Connect", useUnmergedTree = true).performClick()
        compose.waitUntil(15_000) { !env.isRunningUsrLogin }
    }

    private fun changePassword(old: String, new: String, confirm: String) {
        logIn("secret1")
        waitForText("Anna K.")
        click("Change password")
        typeInto("Old password", old)
        typeInto("New password", new)
        typeInto("Confirm password", confirm)
        click("Apply")
        compose.waitForIdle()
    }

    @Test
    fun infoPageShowsTheServersData() {
        logIn("secret1")
        waitForText("Anna K.")
        compose.onNodeWithText("+7 900 000").assertExists()
    }

    @Test
    fun aChangedPublicNameIsSavedAndShown() {
        logIn("secret1")
        waitForText("Anna K.")
        click("Change data")
        compose.onAllNodes(hasSetTextAction())[0].performTextClearance()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Anna P.")
        click("Apply")
        compose.waitUntil(15_000) { anna.publicName == "Anna P." }
        waitForText("Anna P.")
        assertEquals("+7 900 000", anna.phone)
    }

    @Test
    fun theNewPasswordLogsInAndTheOldDoesNot() {
        changePassword("secret1", "secret2", "secret2")
        compose.waitUntil(15_000) { anna.passMD5 == md5("secret2") }
        chooseTab("Disconnect")
        compose.waitUntil(15_000) { !env.isUsrLogged }
        logIn("secret1")
        waitForText("Wrong user name or password")
        assertFalse(env.isUsrLogged)
        logIn("secret2")
        compose.waitUntil(15_000) { env.isUsrLogged }
    }

    @Test
    fun aDifferentConfirmationIsRefusedByTheForm() {
        changePassword("secret1", "secret2", "secret3")
        waitForText("New and confirmation passwords must match")
        assertEquals(md5("secret1"), anna.passMD5)
    }
}
