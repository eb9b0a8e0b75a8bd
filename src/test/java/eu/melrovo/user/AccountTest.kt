package eu.melrovo.user

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import eu.melrovo.cipher.UserType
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
class AccountTest {
    private val server = StandInServer()
    @get:Rule(order = 0) val provider = ResourcesProviderRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val env get() = compose.activity.pewmApp.usrPewmEnv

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

    private fun typeInto(label: String, text: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)

    private fun click(text: String) = compose.onNodeWithText(text, useUnmergedTree = true).performClick()

    private fun logIn(login: String, pass: String) {
        chooseTab("User")
        typeInto("Login", login)
        typeInto("Password", pass)
        click("Connect")
        compose.waitUntil(15_000) { !env.isRunningUsrLogin }
    }

    @Test
    fun loginShowsTheUsersName() {
        server.addUser("anna@example.com", md5("secret1"))
        logIn("anna@example.com", "secret1")
        compose.waitUntil(15_000) { env.isUsrLogged }
        chooseTab("Cloud")
        waitForText("User anna@example.com connected to the host")
        compose.onNodeWithContentDescription("MainMenu").performClick()
        waitForText("Disconnect")
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndStaysLoggedOut() {
        server.addUser("anna@example.com", md5("secret1"))
        logIn("anna@example.com", "secret2")
        waitForText("Wrong user name or password")
        assertFalse(env.isUsrLogged)
    }

    @Test
    fun aNewAccountBecomesActiveWithThePrintedCode() {
        chooseTab("User")
        click("Create account")
        typeInto("Login", "boris@example.com")
        typeInto("Password", "secret1")
        typeInto("Confirm password", "secret1")
        click("Next")
        waitForText("Create account 'boris@example.com'")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Boris")
        click("Apply")
        waitForText("Activation code")
        assertEquals(UserType.NEW_ACCOUNT.type, env.usrLoged?.userType)
        assertEquals("Boris", server.users["boris@example.com"]!!.publicName)
        typeInto("Activation code", server.users["boris@example.com"]!!.activationCode)
        click("Next")
        compose.waitUntil(15_000) { true == env.usrLoged?.isActivated }
        assertEquals(UserType.USER.type, server.users["boris@example.com"]!!.userType)
    }

    @Test
    fun logoutBringsTheLoginFormBack() {
        server.addUser("anna@example.com", md5("secret1"))
        logIn("anna@example.com", "secret1")
        compose.waitUntil(15_000) { env.isUsrLogged }
        chooseTab("Disconnect")
        compose.waitUntil(15_000) { !env.isUsrLogged }
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Connect")).fetchSemanticsNodes().isNotEmpty() }
        chooseTab("Cloud")
        waitForText("User anna@example.com disconnected")
    }

    @Test
    fun anEmptyLoginIsRefusedByTheForm() {
        chooseTab("User")
        click("Connect")
        waitForText("The user name must have at least")
        assertFalse(env.isUsrLogged)
    }
}
