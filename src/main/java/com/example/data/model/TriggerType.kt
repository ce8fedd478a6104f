/*
 * Names the ways a macro's run can be started.
 */
package com.example.data.model

/**
 * What starts a TaskProfile; stored by constant name in task_profiles.
 */
enum class TriggerType {
    MANUAL,
    INTERVAL,
    BATTERY_LEVEL,
    CHARGER_STATE,
    SCHEDULED_TIME
}
