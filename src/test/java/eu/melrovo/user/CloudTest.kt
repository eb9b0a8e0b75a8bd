package eu.melrovo.user

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import eu.melrovo.personal.MainActivity
import eu.melrovo.personal.ResourcesProviderRule
import eu.melrovo.personal.chooseTab
import eu.melrovo.personal.md5
import eu.melrovo.personal.typeInto
import eu.melrovo.personal.waitForText
import eu.melrovo.server.StandInServer
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CloudTest {
    private val server = StandInServer()
    @get:Rule(order = 0) val provider = ResourcesProviderRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val env get() = compose.activity.pewmApp.usrPewmEnv
    private val anna = server.addUser("anna@example.com", md5("secret1"))

    @After fun stopServer() = server.close()

    private fun logIn() {
        compose.chooseTab("User")
        compose.typeInto("Login", "anna@example.com")
        compose.typeInto("Password", "secret1")
        compose.onNodeWithText("Connect", useUnmergedTree = true).performClick()
        compose.waitUntil(15_000) { env.isUsrLogged }
    }

    @Test
    fun theEquipmentReportShowsTheUsersDevices() {
        anna.equipment += listOf("065000000000001", "065000000000002")
        logIn()
        compose.chooseTab("Cloud")
        compose.waitForText("065000000000002")
    }
}
