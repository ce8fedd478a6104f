/*
 * Checks TaskProfileDao against an in-memory database built from AppDatabase, so each test starts
 * from an empty table and no file is kept. Suspend calls run inside runBlocking, and the flow test
 * collects through a channel to see each emission in turn.
 */
package com.example.data.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.data.model.TaskCategory
import com.example.data.model.TaskProfile
import com.example.data.model.TriggerType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskProfileDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
    private val dao = db.taskProfileDao()

    @After
    fun close() = db.close()

    /**
     * createdAt defaults to 1, so the ordering tests set it explicitly.
     */
    private fun task(title: String, createdAt: Long = 1L, isEnabled: Boolean = true) =
        TaskProfile(title = title, description = "$title routine", createdAt = createdAt, isEnabled = isEnabled)

    @Test
    fun save() = runBlocking {
        // Every field is given a value, so the equality below checks each column's round trip.
        val full = TaskProfile(
            title = "Farm", description = "hold and tap", category = TaskCategory.RAPID_TAP,
            triggerType = TriggerType.SCHEDULED_TIME, triggerIntervalMs = 7000L, targetX = 0.25f, targetY = 540.5f,
            pressDurationMs = 1500L, loopCount = 3, loopIntervalMs = 250L, jitterMs = 45, vibrateOnAction = false,
            soundFeedback = true, actionStepsJson = "[]", isEnabled = false, lastRunTimestamp = 9L, totalRunCount = 4,
            createdAt = 123L
        )
        val id = dao.insertTask(full)
        // An id of 0 on insert means a fresh key is assigned.
        assertNotEquals(0L, id)
        assertEquals(full.copy(id = id), dao.getTaskById(id))

        dao.insertAll(listOf(task("a"), task("b")))
        assertEquals(3, dao.getTaskCount())

        dao.updateTask(full.copy(id = id, title = "Farm 2"))
        assertEquals("Farm 2", dao.getTaskById(id)?.title)

        // Inserting with an existing id replaces the row instead of adding one, so the count stays
        // 3.
        dao.insertTask(task("replaced").copy(id = id))
        assertEquals("replaced", dao.getTaskById(id)?.title)
        assertEquals(3, dao.getTaskCount())
    }

    @Test
    fun browse() = runBlocking {
        dao.insertAll(listOf(task("old", createdAt = 1L), task("off", createdAt = 2L, isEnabled = false)))
        val lists = Channel<List<String>>(Channel.UNLIMITED)
        val watcher = launch { dao.getAllTasks().collect { lists.send(it.map { task -> task.title }) } }
        // The first emission is the current table, newest createdAt first: off (2) before old (1).
        assertEquals(listOf("off", "old"), withTimeout(5000) { lists.receive() })
        dao.insertTask(task("new", createdAt = 3L))
        // The insert triggers a second emission with the new row on top.
        assertEquals(listOf("new", "off", "old"), withTimeout(5000) { lists.receive() })
        watcher.cancel()
        // Only enabled rows come back; their order is not checked here.
        assertEquals(setOf("old", "new"), dao.getEnabledTasks().first().map { it.title }.toSet())
    }

    @Test
    fun lookUp() = runBlocking {
        assertEquals(0, dao.getTaskCount())
        // An empty table counts 0, and a missing id gives null.
        assertNull(dao.getTaskById(42L))
        dao.insertAll(listOf(task("a"), task("b")))
        assertEquals(2, dao.getTaskCount())
    }

    @Test
    fun remove() = runBlocking {
        val a = dao.insertTask(task("a"))
        val b = dao.insertTask(task("b"))
        dao.insertTask(task("c"))
        dao.deleteTask(dao.getTaskById(a)!!)
        dao.deleteTaskById(b)
        // Deleting an id that does not exist is not an error.
        dao.deleteTaskById(999L)
        assertEquals(listOf("c"), dao.getAllTasks().first().map { it.title })
    }

    @Test
    fun enableAndDisable() = runBlocking {
        val id = dao.insertTask(task("a"))
        dao.setTaskEnabled(id, false)
        assertEquals(false, dao.getTaskById(id)?.isEnabled)
        // A disabled task drops out of the enabled list.
        assertEquals(emptyList<TaskProfile>(), dao.getEnabledTasks().first())
        dao.setTaskEnabled(id, true)
        assertEquals(true, dao.getTaskById(id)?.isEnabled)
    }

    @Test
    fun recordRun() = runBlocking {
        val id = dao.insertTask(task("a"))
        dao.incrementRunStats(id, 100L)
        dao.incrementRunStats(id, 200L)
        val stored = dao.getTaskById(id)!!
        assertEquals(2, stored.totalRunCount)
        // The count adds up, while the timestamp keeps only the latest call.
        assertEquals(200L, stored.lastRunTimestamp)
    }
}
