/*
 * Drives MainActivity through Compose UI tests under Robolectric. The tests cover the start page,
 * the Info and Contact tabs, Exit finishing the activity, and the chosen tab surviving a recreate.
 */
package eu.melrovo.personal

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Order 0 installs the resources provider before order 1 launches the activity that uses it.
     */
    @get:Rule(order = 0) val provider = ResourcesProviderRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsTheProductPage() {
        // Page texts are awaited rather than asserted at once, because they appear after launch.
        compose.waitForText("Product warranty (months)")
        compose.onNodeWithText("Fiscal registrar MITSU-1-F").assertIsDisplayed()
        compose.onNodeWithText("203 dpi").assertExists()
    }

    @Test
    fun infoAndContactTabsShowTheirPages() {
        compose.chooseTab("Info")
        compose.waitForText("Development environment")
        compose.chooseTab("Contact")
        compose.waitForText("info@example.ru")
        compose.onNodeWithText("Telegram: @example1").assertExists()
    }

    @Test
    fun exitFinishesTheActivity() {
        compose.chooseTab("Exit")
        // Finishing follows the click later, so it is polled for up to 10 s.
        compose.waitUntil(10_000) { compose.activity.isFinishing }
    }

    @Test
    fun theChosenTabComesBackAfterARestart() {
        compose.chooseTab("Contact")
        compose.waitForText("info@example.ru")
        compose.activityRule.scenario.recreate()
        compose.waitForText("info@example.ru")
        // No product page text after the recreate shows that the Contact tab came back, not the
        // start tab.
        assertTrue(compose.onAllNodes(hasText("Product warranty (months)")).fetchSemanticsNodes().isEmpty())
    }
}
