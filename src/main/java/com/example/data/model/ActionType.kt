/*
 * Eight kinds of action that an ActionStep's type field can hold.
 */
package com.example.data.model

enum class ActionType {
    HOLD_PRESS,
    TAP_PULSE,
    WAIT_DELAY,
    VIBRATE,
    BEEP_TONE,
    NOTIFICATION,
    NETWORK_PING,
    BATTERY_CHECK
}
