/*
 * One log entry for a task; the timestamp defaults to construction time.
 */
package com.example.data.model

data class ExecutionLog(
    val id: Long = 0,
    val taskId: Long,
    val taskTitle: String,
    val status: LogStatus,
    val durationMs: Long = 0L,
    val message: String,
    val cycleNumber: Int = 0,
    val timestamp: Long = System.currentTimeMillis()
)
