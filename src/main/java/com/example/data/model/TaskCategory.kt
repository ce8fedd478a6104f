/*
 * Five categories for grouping a TaskProfile, with HOLD_PRESS as its default.
 */
package com.example.data.model

enum class TaskCategory {
    HOLD_PRESS,
    RAPID_TAP,
    INTERVAL_PING,
    SYSTEM_POWER,
    CUSTOM
}
