/*
 * Times a macro as a coroutine loop and publishes each step as a new EngineStatus. start records
 * the run and launches the loop. pauseResume and stop change the same status under the same lock
 * that the loop's publish takes. elapse reads the state back on each tick, so PAUSED stops the
 * clock.
 */
package com.example.engine

import com.example.data.db.TaskProfileDao
import com.example.data.model.TaskProfile
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * What EngineStatusHeader shows; totalCycles is 0 for a continuous run.
 */
data class EngineStatus(
    val state: EngineState = EngineState.IDLE,
    val activeTask: TaskProfile? = null,
    val currentCycle: Int = 0,
    val totalCycles: Int = 0,
    val statusText: String = "",
    val holdProgress: Float = 0f,
    val activeCps: Float = 0f
)

/**
 * Runs one macro at a time in [scope]: each cycle holds for pressDurationMs (± jitterMs) and then
 * waits loopIntervalMs. Time passes only while RUNNING, so a pause freezes the hold and the wait.
 * The hold is timed only; no gesture is dispatched.
 */
class AutomationEngine(private val dao: TaskProfileDao, private val scope: CoroutineScope) {
    private val _status = MutableStateFlow(EngineStatus())
    val status: StateFlow<EngineStatus> = _status.asStateFlow()
    private var job: Job? = null

    /** Starts [task] from IDLE only; a loopCount of 0 or less runs until stopped. */
    fun start(task: TaskProfile): Unit = synchronized(this) {
        // Checked under the lock together with the write below, so two racing starts launch only
        // one loop.
        if (_status.value.state != EngineState.IDLE) return
        _status.value = EngineStatus(EngineState.RUNNING, task, totalCycles = task.loopCount.coerceAtLeast(0))
        job = scope.launch {
            dao.incrementRunStats(task.id, System.currentTimeMillis())
            var cycle = 0
            var runMs = 0L
            while (task.loopCount <= 0 || cycle < task.loopCount) {
                cycle++
                val jitter = if (task.jitterMs > 0) Random.nextLong(-task.jitterMs.toLong(), task.jitterMs + 1L) else 0L
                // Jitter larger than the press would go negative; a 10 ms press with -30 becomes
                // 0, which skips the hold.
                val hold = (task.pressDurationMs + jitter).coerceAtLeast(0L)
                publish { it.copy(currentCycle = cycle, statusText = "Holding for ${hold}ms") }
                elapse(hold) { progress -> publish { it.copy(holdProgress = progress) } }
                runMs += hold
                // Cycles per second over counted run time, with pauses excluded. With 600 ms holds
                // and 100 ms waits this gives 1000/600 = 1.67 after cycle 1 and 2000/1300 = 1.54
                // after cycle 2.
                publish { it.copy(holdProgress = 0f, activeCps = if (runMs > 0) cycle * 1000f / runMs else 0f) }
                // The last cycle skips its wait. With loopCount 0 or less, cycle never equals it,
                // so only stop() ends the loop.
                if (cycle == task.loopCount) break
                publish { it.copy(statusText = "Waiting ${task.loopIntervalMs}ms") }
                elapse(task.loopIntervalMs) {}
                runMs += task.loopIntervalMs.coerceAtLeast(0L)
            }
            // Returns to IDLE so start() accepts a new task.
            publish { EngineStatus() }
        }
    }

    /** RUNNING to PAUSED and back; does nothing in IDLE. */
    fun pauseResume(): Unit = synchronized(this) {
        _status.update {
            when (it.state) {
                EngineState.RUNNING -> it.copy(state = EngineState.PAUSED)
                EngineState.PAUSED -> it.copy(state = EngineState.RUNNING)
                EngineState.IDLE -> it
            }
        }
    }

    /** Ends the run at once and resets every counter. */
    fun stop(): Unit = synchronized(this) {
        job?.cancel()
        _status.value = EngineStatus()
    }

    // A cancelled run may still be between two steps: the lock and isActive keep it from writing
    // over the reset that stop() made.
    private fun CoroutineScope.publish(change: (EngineStatus) -> EngineStatus) = synchronized(this@AutomationEngine) {
        if (isActive) _status.update(change)
    }

    private suspend fun elapse(ms: Long, onProgress: (Float) -> Unit) {
        var passed = 0L
        while (passed < ms) {
            // The last step is shortened to land exactly on ms: 50 ms runs as 20, 20 and 10 and
            // reports 0.4, 0.8 and 1.0. With ms of 0 or less nothing runs and onProgress is never
            // called.
            val step = minOf(TICK_MS, ms - passed)
            delay(step)
            // While not RUNNING the delay still passes but is not counted, so a paused hold or
            // wait stays where it was.
            if (_status.value.state == EngineState.RUNNING) {
                passed += step
                onProgress(passed.toFloat() / ms)
            }
        }
    }

    private companion object {
        const val TICK_MS = 20L
    }
}
