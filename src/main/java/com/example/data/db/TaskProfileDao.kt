/*
 * Declares the reads and writes on task_profiles used by the list screen, the engine and the
 * tests; the two Flow queries emit again after every write.
 */
package com.example.data.db

import com.example.data.model.TaskProfile
import kotlinx.coroutines.flow.Flow

/**
 * Access to the task_profiles table; TaskProfileDao_Impl holds the SQL.
 */
interface TaskProfileDao {
    /**
     * Returns the row id; a task whose id already exists replaces that row.
     */
    suspend fun insertTask(task: TaskProfile): Long

    suspend fun insertAll(tasks: List<TaskProfile>)

    suspend fun deleteTask(task: TaskProfile)

    suspend fun updateTask(task: TaskProfile)

    fun getAllTasks(): Flow<List<TaskProfile>>

    fun getEnabledTasks(): Flow<List<TaskProfile>>

    suspend fun getTaskById(id: Long): TaskProfile?

    suspend fun getTaskCount(): Int

    suspend fun deleteTaskById(id: Long)

    suspend fun setTaskEnabled(id: Long, isEnabled: Boolean)

    suspend fun incrementRunStats(id: Long, timestamp: Long)
}
