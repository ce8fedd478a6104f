/*
 * Exercises AutomationEngine on a real coroutine dispatcher with an in-memory database, polling
 * its status from the test thread. The quick task's 40 ms hold and 10 ms wait finish cycles well
 * inside the 5 s that waitFor allows.
 */
package com.example.engine

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.data.db.AppDatabase
import com.example.data.model.TaskProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AutomationEngineTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    private val scope = CoroutineScope(Dispatchers.Default)
    private val engine = AutomationEngine(db.taskProfileDao(), scope)
    private val quick = TaskProfile(title = "Quick", description = "", pressDurationMs = 40, loopIntervalMs = 10, jitterMs = 0)

    @After
    fun close() {
        // Cancelling the scope ends any run a test left going before the database closes.
        scope.cancel()
        db.close()
    }

    private fun waitFor(condition: (EngineStatus) -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition(engine.status.value)) {
            check(System.currentTimeMillis() < end) { "still ${engine.status.value}" }
            // Polls every 5 ms and fails with the last status after 5 s.
            Thread.sleep(5)
        }
    }

    @Test
    fun loopCountZeroRunsUntilStopped() {
        engine.start(quick.copy(loopCount = 0))
        waitFor { it.currentCycle > 3 }
        assertEquals(0, engine.status.value.totalCycles)
        assertEquals(EngineState.RUNNING, engine.status.value.state)
        assertTrue(engine.status.value.activeCps > 0f)
        engine.stop()
        assertEquals(EngineStatus(), engine.status.value)
        // Gives a cancelled loop time to publish; its isActive check must keep the reset in place.
        Thread.sleep(100)
        assertEquals(EngineStatus(), engine.status.value)
    }

    @Test
    fun pauseHoldsTheCycle() {
        engine.start(quick.copy(loopCount = 0))
        waitFor { it.currentCycle >= 1 }
        engine.pauseResume()
        // Lets any update already under way land before the snapshot.
        Thread.sleep(50)
        val paused = engine.status.value
        Thread.sleep(300)
        assertEquals(EngineState.PAUSED, paused.state)
        // Nothing moves while paused, not even holdProgress.
        assertEquals(paused, engine.status.value)
        engine.pauseResume()
        waitFor { it.currentCycle > paused.currentCycle }
    }

    @Test
    fun startWhileActiveChangesNothing() {
        engine.start(quick.copy(loopCount = 0))
        // Ignored, since the first run has already left IDLE.
        engine.start(quick.copy(title = "Other", loopCount = 3))
        assertEquals("Quick", engine.status.value.activeTask?.title)
        assertEquals(0, engine.status.value.totalCycles)
    }
}
