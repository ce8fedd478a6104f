/*
 * Builds the app's single screen. onCreate opens the Room database, takes its TaskProfileDao and
 * creates an AutomationEngine, then composes the engine status header above the macro list. The
 * engine's status StateFlow drives the header. The header's pause and stop buttons and the list's
 * run button all call back into that one engine, so they share a single run state. The list reads
 * and writes through the same DAO.
 */
package com.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import com.example.data.db.AppDatabase
import com.example.data.db.TaskProfileDao
import com.example.engine.AutomationEngine
import com.example.ui.components.EngineStatusHeader
import com.example.ui.screens.MacroListScreen
import com.example.ui.theme.AutoCraftTheme
import com.example.ui.theme.autoDarkBackground
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus

class MainActivity : ComponentActivity() {
    /**
     * Public to read so tests can reach the database the screen shows. It is set only in onCreate,
     * so it must not be read before that.
     */
    lateinit var taskProfileDao: TaskProfileDao
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val database = Room.databaseBuilder(applicationContext, AppDatabase::class.java, AppDatabase.NAME).build()
        taskProfileDao = database.taskProfileDao()
        // lifecycleScope ends a run when the activity is destroyed, and Dispatchers.Default keeps
        // the timing loop off the main thread.
        val engine = AutomationEngine(taskProfileDao, lifecycleScope + Dispatchers.Default)
        setContent {
            AutoCraftTheme {
                Surface(color = autoDarkBackground) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        val status by engine.status.collectAsState()
                        EngineStatusHeader(
                            engineState = status.state,
                            activeTask = status.activeTask,
                            currentCycle = status.currentCycle,
                            totalCycles = status.totalCycles,
                            statusText = status.statusText,
                            holdProgress = status.holdProgress,
                            activeCps = status.activeCps,
                            onPauseResume = engine::pauseResume,
                            onEmergencyStop = engine::stop,
                            modifier = Modifier.padding(16.dp)
                        )
                        // weight(1f) gives the list all the height left under the header.
                        MacroListScreen(taskProfileDao, onRun = engine::start, modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
