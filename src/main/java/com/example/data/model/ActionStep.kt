package com.example.data.model

/**
 * One step of a sequence; coordinates are fractions, so the 0.5 defaults aim at the middle.
 */
data class ActionStep(
    val type: ActionType,
    val durationMs: Long = 500L,   // time to wait or hold
    val count: Int = 1,            // how many times to repeat
    val targetX: Float = 0.5f,     // x coordinate (0.0 - 1.0)
    val targetY: Float = 0.5f,     // y coordinate (0.0 - 1.0)
    val textParam: String = ""
)
