/*
 * Drives the whole screen through the Compose test rule under Robolectric, using the texts and
 * content descriptions that the header and list show. Each test launches MainActivity anew and
 * puts data in through the activity's own DAO. Because the list refreshes only when its flow
 * emits, the helpers wait for text instead of asserting at once.
 */
package com.example

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.example.data.model.TaskProfile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so it reads the activity the rule launched for the current test.
     */
    private val dao get() = rule.activity.taskProfileDao

    /**
     * Polls the semantics tree for up to 5 s, for changes that come from background database
     * writes or from the engine.
     */
    private fun waitForText(text: String) = rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Vertical position in the root, used to compare list order.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y

    /**
     * Inserts all tasks at once, then waits until every title is on screen before the test goes
     * on.
     */
    private fun store(vararg tasks: TaskProfile) {
        runBlocking { dao.insertAll(tasks.toList()) }
        tasks.forEach { waitForText(it.title) }
    }

    @Test
    fun startsInStandby() {
        rule.onNodeWithText("BACKGROUND ENGINE STANDBY").assertIsDisplayed()
        rule.onNodeWithText("No task currently running").assertIsDisplayed()
    }

    @Test
    fun formAddsMacrosNewestFirst() {
        rule.onNodeWithText("No Automation Macros Found").assertIsDisplayed()
        for (title in listOf("Alpha", "Beta")) {
            rule.onNodeWithContentDescription("Add New Macro").performClick()
            rule.onNodeWithText("Title").performTextInput(title)
            rule.onNodeWithText("Description").performTextInput("$title routine")
            rule.onNodeWithText("Save").performClick()
            waitForText("$title routine")
            // Keeps the two saves apart in time so the newest-first order between them is decided.
            Thread.sleep(5)
        }
        // Beta was saved second, so it sits above Alpha.
        assertTrue(top("Beta") < top("Alpha"))
        rule.onNodeWithText("No Automation Macros Found").assertDoesNotExist()
    }

    @Test
    fun blankTitleCannotBeSaved() {
        rule.onNodeWithContentDescription("Add New Macro").performClick()
        rule.onNodeWithText("Save").assertIsNotEnabled()
        rule.onNodeWithText("Title").performTextInput("   ")
        rule.onNodeWithText("Description").performTextInput("no title")
        rule.onNodeWithText("Save").assertIsNotEnabled()
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("New Macro").assertDoesNotExist()
        // Cancelling saved nothing.
        assertEquals(0, runBlocking { dao.getTaskCount() })
    }

    @Test
    fun searchMatchesTitleOrHoldDurationAndClears() {
        store(
            TaskProfile(title = "Morning Tap", description = "wake up", pressDurationMs = 1000),
            TaskProfile(title = "Night Hold", description = "sleep", pressDurationMs = 2500)
        )
        val search = rule.onNodeWithText("Search macros, tags or hold duration...")
        search.performTextInput("morning")
        rule.onNodeWithText("Morning Tap").assertIsDisplayed()
        rule.onNodeWithText("Night Hold").assertDoesNotExist()
        rule.onNodeWithContentDescription("Clear").performClick()
        // '250' is a substring of 2500 but not of 1000, so only the longer hold matches.
        rule.onNodeWithText("Search macros, tags or hold duration...").performTextInput("250")
        rule.onNodeWithText("Night Hold").assertIsDisplayed()
        rule.onNodeWithText("Morning Tap").assertDoesNotExist()
        // The field is found by its current text; '250x' matches nothing and brings up the empty
        // state.
        rule.onNodeWithText("250").performTextInput("x")
        rule.onNodeWithText("No Automation Macros Found").assertIsDisplayed()
        rule.onNodeWithContentDescription("Clear").performClick()
        rule.onNodeWithText("Morning Tap").assertIsDisplayed()
        rule.onNodeWithText("Night Hold").assertIsDisplayed()
        rule.onNodeWithContentDescription("Clear").assertDoesNotExist()
    }

    @Test
    fun runPausesResumesAndEndsInStandby() {
        // A 600 ms hold leaves time to pause and resume during the first cycle, and two loops end
        // the run on their own.
        store(TaskProfile(title = "Quick Hold", description = "", pressDurationMs = 600, loopCount = 2, loopIntervalMs = 100, jitterMs = 0))
        rule.onNodeWithContentDescription("Run").performClick()
        waitForText("Loop 1 / 2")
        rule.onNodeWithText("AUTOMATION ENGINE ACTIVE").assertIsDisplayed()
        // The title shows once in the list and once in the header as the active task.
        assertEquals(2, rule.onAllNodesWithText("Quick Hold").fetchSemanticsNodes().size)
        rule.onNodeWithContentDescription("Pause").performClick()
        rule.onNodeWithText("AUTOMATION ENGINE PAUSED").assertIsDisplayed()
        rule.onNodeWithContentDescription("Resume").performClick()
        rule.onNodeWithText("AUTOMATION ENGINE ACTIVE").assertIsDisplayed()
        waitForText("BACKGROUND ENGINE STANDBY")
        val stored = runBlocking { dao.getAllTasks().first() }
        // One run adds one to the count, however many cycles it had.
        assertEquals(1, stored.single().totalRunCount)
    }

    @Test
    fun emergencyStopEndsRunAtOnce() {
        // loopCount 0 never ends by itself, so standby can only come from the stop button.
        store(TaskProfile(title = "Endless", description = "", loopCount = 0))
        rule.onNodeWithContentDescription("Run").performClick()
        waitForText("AUTOMATION ENGINE ACTIVE")
        rule.onNodeWithContentDescription("Emergency Stop").performClick()
        rule.onNodeWithText("BACKGROUND ENGINE STANDBY").assertIsDisplayed()
        rule.onNodeWithText("No task currently running").assertIsDisplayed()
    }
}
