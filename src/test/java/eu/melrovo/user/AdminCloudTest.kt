package eu.melrovo.user

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import eu.melrovo.cipher.UserType
import eu.melrovo.personal.MainActivity
import eu.melrovo.personal.ResourcesProviderRule
import eu.melrovo.personal.chooseTab
import eu.melrovo.personal.logIn
import eu.melrovo.personal.md5
import eu.melrovo.personal.pickFile
import eu.melrovo.personal.saveAndWait
import eu.melrovo.personal.waitForText
import eu.melrovo.server.StandInServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A wide screen: the report tables are wider than a phone and scroll sideways. */
@Config(qualifiers = "w1200dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class AdminCloudTest {
    private val server = StandInServer()
    @get:Rule(order = 0) val provider = ResourcesProviderRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val env get() = compose.activity.pewmApp.usrPewmEnv
    /**
     * These users are added while the test instance is built, so they exist before the admin logs
     * in.
     */
    private val anna = server.addUser("anna@example.com", md5("secret1")).apply { publicName = "Anna" }
    private val bob = server.addUser("bob@example.com", md5("secret2")).apply { publicName = "Bob" }

    @Before fun logInAsAdmin() {
        // anna owns the two devices that the later tests look for.
        anna.equipment += listOf("065000000000001", "065000000000002")
        server.addUser("admin@example.com", md5("secret1"), UserType.ADMIN)
        compose.logIn("admin@example.com", "secret1")
    }

    @After fun stopServer() = server.close()

    @Test
    fun aDeviceBoundToAnotherUserStaysBoundAfterReloadAndTheListCopiesAsCsv() {
        compose.chooseTab("Cloud")
        compose.waitForText("065000000000002")
        compose.onAllNodesWithText("anna@example.com")[0].performClick()
        // The search field is found by its text containing *test*. The pattern *bob@* is typed and
        // submitted with the IME action.
        compose.onNode(hasSetTextAction() and hasText("*test*", substring = true)).run { performTextInput("*bob@*"); performImeAction() }
        compose.waitForText("bob@example.com")
        compose.onNodeWithText("bob@example.com").performClick()
        // Waits until the server lists 065000000000001 under bob and the save has added its event.
        compose.saveAndWait("Apply") { "065000000000001" in bob.equipment }
        // Resetting the report makes it load again, so seeing bob after this shows the binding was
        // stored.
        env.resetKktListReport()
        compose.waitForText("bob@example.com")
        compose.onNodeWithText("CSV").performClick()
        val clipboard = compose.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The CSV button puts the list on the clipboard, and its arrival is awaited rather than
        // assumed.
        compose.waitUntil(15_000) { clipboard.primaryClip?.getItemAt(0)?.text?.contains("065000000000001") == true }
    }

    /** Adds one licence to the first user still unmodified, then types [amount] over it, which shows as [shown]. */
    private fun setLicenses(amount: String, shown: String = amount) {
        compose.onAllNodesWithContentDescription("Add Licenses")[0].performClick()
        compose.waitForText("+1")
        compose.onNodeWithText("+1").performClick()
        // The last editable field is the amount that +1 just opened; its text is replaced and
        // submitted.
        compose.onAllNodes(hasSetTextAction()).onLast().run { performTextReplacement(amount); performImeAction() }
        compose.waitForText(shown)
    }

    @Test
    fun typedLicenseAmountsAreSavedAndARestoredUserLosesTheirChange() {
        // Worked example: anna starts with 2. Of the typed amounts, only -1 and +2 survive the
        // restores, which gives the awaited 1 for anna and 2 for bob.
        anna.unusedLicenses = 2
        compose.chooseTab("Cloud")
        compose.waitForText("Users")
        compose.onNodeWithText("Users").performClick()
        compose.waitForText("bob@example.com")
        setLicenses("-1")
        // no amount counts as the one licence that the field then shows
        setLicenses("0", shown = "+1")
        // Restoring the second row drops its change, so its +1 disappears.
        compose.onAllNodesWithContentDescription("Restore SN")[1].performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("+1").fetchSemanticsNodes().isEmpty() }
        setLicenses("+3")
        compose.onAllNodesWithContentDescription("Restore SN")[1].performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("+3").fetchSemanticsNodes().isEmpty() }
        setLicenses("+2")
        compose.onNodeWithText("Apply").performClick()
        // Apply brings up a Save button, which the next line presses to send the changes.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Save").fetchSemanticsNodes().isNotEmpty() }
        compose.saveAndWait("Save") { anna.unusedLicenses == 1 && bob.unusedLicenses == 2 }
        env.resetUserListReport()
        compose.waitForText("bob@example.com")
        compose.onNodeWithText("CSV").performClick()
        val clipboard = compose.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        compose.waitUntil(15_000) { clipboard.primaryClip?.getItemAt(0)?.text?.let {
            // The quotes around the number are optional in the pattern, and the row must end right
            // after the count.
            Regex("\"Anna\";\"?1\"?;\n").containsMatchIn(it) && Regex("\"Bob\";\"?2\"?;\n").containsMatchIn(it) } == true }
    }

    @Test
    fun aCsvFileGivesLicensesForKnownDevicesAndRefusesTheRest() {
        compose.chooseTab("Upload")
        compose.waitForText("Licenses")
        compose.onNodeWithText("Licenses").performClick()
        compose.waitForText("065000000000002")
        compose.onNodeWithContentDescription("Add new Licenses").performClick()
        // two batches: 100 lines, then 51
        val serials = listOf(1, 2) + (99..247)
        compose.pickFile(File.createTempFile("licenses", ".csv").apply {
            // %012d pads each number to 12 digits, so 99 becomes 065000000000099; each line also
            // carries two dates.
            writeText(serials.joinToString("") { "065%012d,2026-12-18,2027-12-18\n".format(it) })
            deleteOnExit()
        })
        compose.onAllNodesWithContentDescription("Add new Licenses").onLast().performClick()
        compose.waitForText("065000000000099, Unknown device")
        val events = { mutableListOf<String>().also { list -> env.usrEvents.forEach { _, it -> list += it.txt } } }
        val finished = { events().count { it.startsWith("Завершена обработка") } }
        // The last serial being refused means the second batch was handled.
        compose.waitUntil(15_000) { events().any { "065000000000247, Unknown device" in it } && finished() > 0 }
        compose.waitForIdle()
        // After idling, exactly one matching event shows that both batches ended with a single
        // closing event.
        assertEquals(1, finished())
        // Only anna's two known devices got licences; the unknown serials added none.
        assertEquals(setOf("065000000000001", "065000000000002"), anna.licenses.keys)
    }
}
