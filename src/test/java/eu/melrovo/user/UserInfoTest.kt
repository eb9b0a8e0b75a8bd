/*
 * Checks the User tab's info page, the editing of public data and the password change against a
 * StandInServer. One further test calls UsrAccountViewModel directly while nobody is logged in.
 * The UI tests log in through their own helper, which may run several times in one test, and
 * compare what the screen shows with the server's copy of anna.
 */
package eu.melrovo.user

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import eu.melrovo.cipher.Password_ChangeReq
import eu.melrovo.cipher.UsrInfoMitsu
import eu.melrovo.personal.MainActivity
import eu.melrovo.personal.ResourcesProviderRule
import eu.melrovo.personal.chooseTab
import eu.melrovo.personal.md5
import eu.melrovo.personal.typeInto
import eu.melrovo.personal.waitForText
import eu.melrovo.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

    /**
     * Scrolls first, since the target may lie below the visible part of the page.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    private fun logIn(pass: String) {
        compose.chooseTab("User")
        // The fields may still hold a login or password from an earlier call of this helper, so
        // both are emptied before typing.
        compose.onNode(hasSetTextAction() and hasText("Login")).performTextClearance()
        compose.onNode(hasSetTextAction() and hasText("Password")).performTextClearance()
        compose.typeInto("Login", "anna@example.com")
        compose.typeInto("Password", pass)
        // Searches the unmerged tree, so the Text node itself is found and clicked.
        compose.onNodeWithText("Connect", useUnmergedTree = true).performClick()
        // Waiting for the login to stop running, rather than for isUsrLogged, lets this helper
        // serve a refused login as well.
        compose.waitUntil(15_000) { !env.isRunningUsrLogin }
    }

    private fun changePassword(old: String, new: String, confirm: String) {
        logIn("secret1")
        compose.waitForText("Anna K.")
        click("Change password")
        compose.typeInto("Old password", old)
        compose.typeInto("New password", new)
        compose.typeInto("Confirm password", confirm)
        click("Apply")
        compose.waitForIdle()
    }

    @Test
    fun infoPageShowsTheServersData() {
        logIn("secret1")
        compose.waitForText("Anna K.")
        compose.onNodeWithText("+7 900 000").assertExists()
    }

    @Test
    fun aChangedPublicNameIsSavedAndShown() {
        logIn("secret1")
        compose.waitForText("Anna K.")
        click("Change data")
        // the field keeps its room beside its label on this 320dp screen
        val field = compose.onAllNodes(hasSetTextAction())[0].fetchSemanticsNode()
        assertTrue(field.size.width > compose.onRoot().fetchSemanticsNode().size.width / 3)
        compose.onAllNodes(hasSetTextAction())[0].performTextClearance()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Anna P.")
        click("Apply")
        compose.waitUntil(15_000) { anna.publicName == "Anna P." }
        compose.waitForText("Anna P.")
        // The server overwrites the name, phone and contacts from the request. The phone staying
        // +7 900 000 therefore shows that the form sent the unchanged phone along with the new
        // name.
        assertEquals("+7 900 000", anna.phone)
    }

    @Test
    fun theNewPasswordLogsInAndTheOldDoesNot() {
        changePassword("secret1", "secret2", "secret2")
        // The server accepts the change only when both the user id and the old MD5 match its own.
        compose.waitUntil(15_000) { anna.passMD5 == md5("secret2") }
        compose.waitForText("Anna K.")
        compose.onAllNodes(hasText("Disconnect"))[0].performScrollTo().performClick()
        compose.waitUntil(15_000) { !env.isUsrLogged }
        logIn("secret1")
        // This is the message of the server's refusal when the MD5 does not match.
        compose.waitForText("Wrong user name or password")
        assertFalse(env.isUsrLogged)
        logIn("secret2")
        compose.waitUntil(15_000) { env.isUsrLogged }
    }

    @Test
    fun aDifferentConfirmationIsRefusedByTheForm() {
        changePassword("secret1", "secret2", "secret3")
        compose.waitForText("New and confirmation passwords must match")
        // The stored MD5 is still that of secret1, so no change was applied on the server.
        assertEquals(md5("secret1"), anna.passMD5)
    }

    @Test
    fun anUpdateRefusedWhileLoggedOutLeavesTheNextOneFree() {
        val model = UsrAccountViewModel()
        // The model is built directly, with the info for user 7 marked READY. The env comes from
        // an activity where nobody has logged in.
        model._usrInfo.replace(UsrInfoMitsu(7, usrPhone = "", usrContacts = "", createDate = null), DeliveryStatus.READY)
        model.updateUserPasswordAsync(env, Password_ChangeReq(7))
        model.updateUserInfoAsync(env, UsrAccountViewModel.UsrInfoEditable(model._usrInfo.getValue()))
        // The info update that follows the refused password call must still run to the end and
        // mark _usrInfo ERR_DELIVERY, rather than leave it READY.
        assertEquals(DeliveryStatus.ERR_DELIVERY, model._usrInfo.getDeliveryStatus())
    }
}
