package eu.melrovo.user

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import eu.melrovo.cipher.UserType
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val server = StandInServer()
    @get:Rule(order = 0) val provider = ResourcesProviderRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    /**
     * This is a getter, so each use reads the env of the current activity.
     */
    private val env get() = compose.activity.pewmApp.usrPewmEnv

    @After fun stopServer() = server.close()

    /**
     * Searches the unmerged tree, where the label is its own node to click.
     */
    private fun click(text: String) = compose.onNodeWithText(text, useUnmergedTree = true).performClick()

    private fun logIn(login: String, pass: String) {
        compose.chooseTab("User")
        compose.typeInto("Login", login)
        compose.typeInto("Password", pass)
        click("Connect")
        // Waits only for the login run to end, not for success, so a test can also check a refused
        // login.
        compose.waitUntil(15_000) { !env.isRunningUsrLogin }
    }

    @Test
    fun loginShowsTheUsersName() {
        // The user is stored with the md5 hex of the password.
        server.addUser("anna@example.com", md5("secret1"))
        logIn("anna@example.com", "secret1")
        compose.waitUntil(15_000) { env.isUsrLogged }
        compose.chooseTab("Cloud")
        compose.waitForText("User anna@example.com connected to the host")
        compose.onNodeWithContentDescription("MainMenu").performClick()
        compose.waitForText("Disconnect")
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndStaysLoggedOut() {
        server.addUser("anna@example.com", md5("secret1"))
        logIn("anna@example.com", "secret2")
        // Logging in with secret2 against secret1's hash must fail and leave isUsrLogged false.
        compose.waitForText("Wrong user name or password")
        assertFalse(env.isUsrLogged)
    }

    @Test
    fun aNewAccountBecomesActiveWithThePrintedCode() {
        compose.chooseTab("User")
        click("Create account")
        compose.typeInto("Login", "boris@example.com")
        compose.typeInto("Password", "secret1")
        compose.typeInto("Confirm password", "secret1")
        click("Next")
        compose.waitForText("Create account 'boris@example.com'")
        // The first editable field on this page takes the public name, which is checked on the
        // server below.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Boris")
        click("Apply")
        compose.waitForText("Activation code")
        // Until it is activated, the logged user stays of type NEW_ACCOUNT.
        assertEquals(UserType.NEW_ACCOUNT.type, env.usrLoged?.userType)
        assertEquals("Boris", server.users["boris@example.com"]!!.publicName)
        // The code is read from the server's record of the new user.
        compose.typeInto("Activation code", server.users["boris@example.com"]!!.activationCode)
        click("Next")
        // Comparing with true treats a null usrLoged as not yet activated.
        compose.waitUntil(15_000) { true == env.usrLoged?.isActivated }
        // Activation also changes the user's type on the server to USER.
        assertEquals(UserType.USER.type, server.users["boris@example.com"]!!.userType)
    }

    @Test
    fun logoutBringsTheLoginFormBack() {
        server.addUser("anna@example.com", md5("secret1"))
        logIn("anna@example.com", "secret1")
        compose.waitUntil(15_000) { env.isUsrLogged }
        // The user page shows a Disconnect button of its own; wait for it, then use the menu's, drawn after it.
        compose.waitForText("Disconnect")
        compose.onNodeWithContentDescription("MainMenu").performClick()
        compose.onAllNodes(hasText("Disconnect")).onLast().performClick()
        compose.waitUntil(15_000) { !env.isUsrLogged }
        // Connect reappearing shows that the login form is back.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Connect")).fetchSemanticsNodes().isNotEmpty() }
        compose.chooseTab("Cloud")
        compose.waitForText("User anna@example.com disconnected")
    }

    @Test
    fun anEmptyLoginIsRefusedByTheForm() {
        compose.chooseTab("User")
        click("Connect")
        // No user exists on the server; the length message shows the form itself refused the empty
        // login.
        compose.waitForText("The user name must have at least")
        assertFalse(env.isUsrLogged)
    }
}
