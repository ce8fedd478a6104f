/*
 * Six states that an ExecutionLog's status field can take.
 */
package com.example.data.model

enum class LogStatus {
    SUCCESS,
    RUNNING,
    PAUSED,
    CANCELLED,
    FAILED,
    INFO
}
