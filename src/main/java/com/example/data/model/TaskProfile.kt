/*
 * Holds one task's settings (its trigger, target point, press and loop timing, jitter and feedback
 * flags) together with its run statistics and creation time.
 */
package com.example.data.model

/**
 * The action steps are kept as one string, empty by default, while lastRunTimestamp and
 * totalRunCount both start at zero.
 */
data class TaskProfile(
    val id: Long = 0,
    val title: String,
    val description: String,
    val category: TaskCategory = TaskCategory.HOLD_PRESS,
    val triggerType: TriggerType = TriggerType.MANUAL,
    val triggerIntervalMs: Long = 5000L,
    val targetX: Float = 0.5f,
    val targetY: Float = 0.5f,
    val pressDurationMs: Long = 1000L,
    val loopCount: Int = 10,
    val loopIntervalMs: Long = 1000L,
    val jitterMs: Int = 30,
    val vibrateOnAction: Boolean = true,
    val soundFeedback: Boolean = true,
    val actionStepsJson: String = "",
    val isEnabled: Boolean = true,
    val lastRunTimestamp: Long = 0L,
    val totalRunCount: Int = 0,
    val createdAt: Long = System.currentTimeMillis()
)
