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
    @get:Rule(order = 0) val provider = ResourcesProviderRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private fun chooseTab(name: String) {
        if (compose.onAllNodes(hasText(name)).fetchSemanticsNodes().isEmpty())
            compose.onNodeWithContentDescription("MainMenu").performClick()
        compose.onNodeWithText(name).performClick()
        compose.waitForIdle()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun startShowsTheProductPage() {
        waitForText("Product warranty (months)")
        compose.onNodeWithText("Fiscal registrar MITSU-1-F").assertIsDisplayed()
        compose.onNodeWithText("203 dpi").assertExists()
    }

    @Test
    fun infoAndContactTabsShowTheirPages() {
        chooseTab("Info")
        waitForText("Development environment")
        chooseTab("Contact")
        waitForText("info@example.ru")
        compose.onNodeWithText("Telegram: @example1").assertExists()
    }

    @Test
    fun exitFinishesTheActivity() {
        chooseTab("Exit")
        compose.waitUntil(10_000) { compose.activity.isFinishing }
    }

    @Test
    fun theChosenTabComesBackAfterARestart() {
        chooseTab("Contact")
        waitForText("info@example.ru")
        compose.activityRule.scenario.recreate()
        waitForText("info@example.ru")
        assertTrue(compose.onAllNodes(hasText("Product warranty (months)")).fetchSemanticsNodes().isEmpty())
    }
}
