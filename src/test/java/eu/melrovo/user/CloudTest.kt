/*
 * Drives the Cloud tab of MainActivity under Robolectric against a StandInServer, covering the
 * equipment report, serial number entry, licence generation and licence orders. Each test first
 * puts anna's data on the server, then logs in through the UI, acts on nodes found by text or
 * content description, and checks both the screen and the server's User object. JUnit makes a new
 * instance for each test, so every test gets its own server, user and licence counter. The @After
 * close frees the port for the next test.
 */
package eu.melrovo.user

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performClick
import eu.melrovo.personal.MainActivity
import eu.melrovo.personal.ResourcesProviderRule
import eu.melrovo.personal.chooseTab
import eu.melrovo.personal.logIn
import eu.melrovo.personal.md5
import eu.melrovo.personal.saveAndWait
import eu.melrovo.personal.typeInto
import eu.melrovo.personal.waitForText
import eu.melrovo.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A phone-sized screen: the licence generator's button lies below the default 470dp. */
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner::class)
class CloudTest {
    private val server = StandInServer()
    /**
     * Order 0 makes this rule wrap the compose rule, so the resources provider is ready before
     * MainActivity starts.
     */
    @get:Rule(order = 0) val provider = ResourcesProviderRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    /**
     * This is a getter, so it reads the environment of the activity that the compose rule holds
     * when it is called.
     */
    private val env get() = compose.activity.pewmApp.usrPewmEnv
    /**
     * The server stores only the MD5 of the password and compares it with what the client sends,
     * so the UI login below types the plain secret1.
     */
    private val anna = server.addUser("anna@example.com", md5("secret1"))

    @After fun stopServer() = server.close()

    private fun logIn() = compose.logIn("anna@example.com", "secret1")

    @Test
    fun theEquipmentReportShowsTheUsersDevices() {
        // The devices are added before logging in, so the first equipment report the tab loads
        // already holds both.
        anna.equipment += listOf("065000000000001", "065000000000002")
        logIn()
        compose.chooseTab("Cloud")
        compose.waitForText("065000000000002")
    }

    private fun snIcons(name: String) = compose.onAllNodesWithContentDescription(name)
    /**
     * Polls for up to 15 s until exactly count icons carry the description, so a count that is too
     * high keeps it waiting as well.
     */
    private fun waitForSnIcons(name: String, count: Int) =
        compose.waitUntil(15_000) { snIcons(name).fetchSemanticsNodes().size == count }

    @Test
    fun aRemovedDeviceLeavesTheAccountAndARestoredOneStays() {
        anna.equipment += listOf("065000000000001", "065000000000002")
        logIn()
        compose.chooseTab("Cloud")
        waitForSnIcons("Delete SN", 2)
        // Deleting marks the row: its icon turns into Restore and Apply is enabled. Restoring the
        // row brings back both Delete icons.
        snIcons("Delete SN")[0].performClick()
        waitForSnIcons("Restore SN", 1)
        compose.onNodeWithText("Apply").assertIsEnabled()
        snIcons("Restore SN")[0].performClick()
        waitForSnIcons("Delete SN", 2)
        // The server sends the rows sorted by serial number, so index 1 is 065000000000002, and
        // only 065000000000001 is expected to remain after saving.
        snIcons("Delete SN")[1].performClick()
        compose.saveAndWait("Apply") { anna.equipment == setOf("065000000000001") }
        // Reloads the report from the server, so the checks below see the saved state and not the
        // edited rows.
        env.resetEquipmentReport()
        waitForSnIcons("Delete SN", 1)
        compose.onNodeWithText("065000000000001").assertExists()
        compose.onNodeWithText("065000000000002").assertDoesNotExist()
    }

    private fun addSerialNumbers(lines: String) {
        compose.onNodeWithContentDescription("Add SN").performClick()
        // The newest entry field is the last node with a set-text action, so the lines are typed
        // there.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(lines)
        compose.onNodeWithContentDescription("Validate SN").performClick()
        compose.onNodeWithContentDescription("Add new SN").performClick()
    }

    @Test
    fun addedSerialNumbersAreSavedAndComeBackOnReload() {
        logIn()
        compose.chooseTab("Cloud")
        compose.waitForText("Apply")
        addSerialNumbers("0651234\n0651234(1)")
        compose.onNodeWithText("Apply").assertIsNotEnabled()
        // validated again after an edit, and only the accepted lines are added: 003 stands alone
        compose.onNodeWithContentDescription("Add SN").performClick()
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("0651234\n0651234(1)")
        compose.onNodeWithContentDescription("Validate SN").performClick()
        compose.onNodeWithContentDescription("Back to edit").performClick()
        // Replacement overwrites the two lines validated before. Of these lines, the server ends
        // up holding only 065000000000001 and 065000000000002.
        compose.onAllNodes(hasSetTextAction()).onLast()
            .performTextReplacement("065000000000001\n065000000000001(1)\n065000000000003\n065000000000002\n065000000000002(1)\n")
        compose.onNodeWithContentDescription("Validate SN").performClick()
        compose.onNodeWithContentDescription("Add new SN").performClick()
        compose.saveAndWait("Apply") { anna.equipment == setOf("065000000000001", "065000000000002") }
        env.resetEquipmentReport()
        compose.waitForText("065000000000002")
    }

    /** Gives anna [devices] and one unused licence, opens her licence report and picks the first device. */
    private fun pickTheFirstDeviceForALicense(devices: List<String>) {
        anna.equipment += devices
        // There is one licence to spend, so once the first device takes it, unusedLicenses is 0.
        anna.unusedLicenses = 1
        logIn()
        compose.chooseTab("Cloud")
        compose.waitForText("Licenses")
        compose.onNodeWithText("Licenses").performClick()
        // Each row starts with the serial number and then the licence id, where 0 means no
        // licence. The substring match picks the first device's row.
        compose.waitForText("065000000000001 0 ")
        compose.onNodeWithText("065000000000001 0 ", substring = true).performClick()
    }

    @Test
    fun anUnusedLicenseGoesToOneDeviceAndNoMore() {
        pickTheFirstDeviceForALicense(listOf("065000000000001", "065000000000002"))
        compose.onNodeWithText("Next").performClick()
        // The server numbers licences from 1 in each instance, so the first one generated is
        // License 1.
        compose.waitForText("License 1 for 065000000000001")
        compose.onNodeWithContentDescription("Cancel").performClick()
        compose.waitForText("065000000000001 1 ")
        compose.onNodeWithText("065000000000002 0 ", substring = true).performClick()
        compose.onNodeWithText("Next").assertDoesNotExist()
        assertEquals(0, anna.unusedLicenses)
    }

    @Test
    fun aReportReloadedWhileALicenseIsGeneratedLoadsAfterIt() {
        pickTheFirstDeviceForALicense(listOf("065000000000001"))
        // the stand-in holds the generation until the reload has been asked for
        synchronized(anna) {
            compose.onNodeWithText("Next").performClick()
            env.resetLicenseReport()
            compose.waitForIdle()
        }
        // Licence 1 in the row shows that the reloaded report was built after the generation
        // finished.
        compose.waitForText("065000000000001 1 ")
    }

    @Test
    fun aLicenseOrderIsAnsweredUnpaid() {
        logIn()
        compose.chooseTab("Cloud")
        compose.waitForText("Licenses")
        compose.onNodeWithText("Licenses").performClick()
        compose.waitForText("License order")
        compose.onNodeWithText("License order").performClick()
        compose.typeInto("Number of licenses", "2")
        compose.typeInto("Taxpayer's ID", "1234567890")
        compose.onNodeWithText("Order").performClick()
        // The server records the order and answers that it is not paid, without adding licences.
        // Both checks below rely on this.
        compose.waitForText("not paid")
        assertEquals(2u, server.orders.single().orderedNumberOfLicenses)
        assertEquals(0, anna.unusedLicenses)
    }
}
