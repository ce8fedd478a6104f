/*
 * Lists the three phases an AutomationEngine run moves through.
 */
package com.example.engine

/**
 * The states of AutomationEngine that EngineStatusHeader shows.
 */
enum class EngineState {
    IDLE,
    RUNNING,
    PAUSED
}
