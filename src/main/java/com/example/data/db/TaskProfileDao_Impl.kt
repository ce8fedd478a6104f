/*
 * Stores and reads TaskProfile rows in the task_profiles SQLite table through Room's connection
 * APIs. Three adapter objects hold the insert, delete and update SQL and bind a TaskProfile's
 * nineteen fields to positional parameters. The suspend write methods hand those adapters, or
 * their own prepared statements, a connection inside a write transaction via performSuspending.
 * The read methods prepare a SELECT, resolve each column index by name, walk the rows and rebuild
 * TaskProfile objects, turning enums into their names, booleans into 1/0 and floats into doubles
 * and back. The two list queries return Flows from createFlow that re-run when Room marks
 * task_profiles as changed, so writes made here lead them to emit a fresh list.
 */
package com.example.data.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.data.model.TaskCategory
import com.example.data.model.TaskProfile
import com.example.data.model.TriggerType
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * The only state is the RoomDatabase that supplies a connection to every method, plus three
 * adapters that are built once and never change, so no call depends on an earlier one.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class TaskProfileDao_Impl(
  private val __db: RoomDatabase,
) : TaskProfileDao {
  /**
   * Used by insertTask and insertAll; its bind writes the entity's fields into the nineteen
   * placeholders of the INSERT in the listed column order.
   */
  private val __insertAdapterOfTaskProfile: EntityInsertAdapter<TaskProfile> = object :
      EntityInsertAdapter<TaskProfile>() {
    // nullif(?, 0) turns an id of 0 into NULL before it reaches the id column, so an unsaved
    // profile with id 0 is not stored under the literal key 0. OR REPLACE means that a row
    // clashing on a unique key is removed and replaced, not rejected with an error.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `task_profiles` (`id`,`title`,`description`,`category`,`triggerType`,`triggerIntervalMs`,`targetX`,`targetY`,`pressDurationMs`,`loopCount`,`loopIntervalMs`,`jitterMs`,`vibrateOnAction`,`soundFeedback`,`actionStepsJson`,`isEnabled`,`lastRunTimestamp`,`totalRunCount`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Parameter numbers must match the column order in createQuery exactly; moving a column there
    // without renumbering here would write values into the wrong columns without any error, for
    // example a title into description.
    protected override fun bind(statement: SQLiteStatement, entity: TaskProfile) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.description)
        // Enums are stored as their constant names via the private converters at the end of the
        // class, so renaming a constant breaks the reading of rows that are already stored.
        statement.bindText(4, __TaskCategory_enumToString(entity.category))
        statement.bindText(5, __TriggerType_enumToString(entity.triggerType))
        statement.bindLong(6, entity.triggerIntervalMs)
        // Float coordinates are widened to double for SQLite's REAL type, and the read paths
        // narrow them back with toFloat.
        statement.bindDouble(7, entity.targetX.toDouble())
        statement.bindDouble(8, entity.targetY.toDouble())
        statement.bindLong(9, entity.pressDurationMs)
        statement.bindLong(10, entity.loopCount.toLong())
        statement.bindLong(11, entity.loopIntervalMs)
        statement.bindLong(12, entity.jitterMs.toLong())
        // Booleans are stored as the integers 1 and 0; getEnabledTasks depends on isEnabled being
        // exactly 1 when true.
        statement.bindLong(13, if (entity.vibrateOnAction) 1L else 0L)
        statement.bindLong(14, if (entity.soundFeedback) 1L else 0L)
        statement.bindText(15, entity.actionStepsJson)
        statement.bindLong(16, if (entity.isEnabled) 1L else 0L)
        statement.bindLong(17, entity.lastRunTimestamp)
        statement.bindLong(18, entity.totalRunCount.toLong())
        statement.bindLong(19, entity.createdAt)
    }
  }

  /**
   * Deletion matches on the primary key alone, so the other fields of the passed entity may be
   * stale without changing which row is removed.
   */
  private val __deleteAdapterOfTaskProfile: EntityDeleteOrUpdateAdapter<TaskProfile> = object : EntityDeleteOrUpdateAdapter<TaskProfile>() {
    protected override fun createQuery(): String = "DELETE FROM `task_profiles` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: TaskProfile) {
        statement.bindLong(1, entity.id)
    }
  }

  /**
   * The UPDATE rewrites every column of the row whose id matches. OR ABORT makes a constraint
   * violation fail the statement rather than replace a row, which the insert adapter does instead.
   */
  private val __updateAdapterOfTaskProfile: EntityDeleteOrUpdateAdapter<TaskProfile> = object : EntityDeleteOrUpdateAdapter<TaskProfile>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `task_profiles` SET `id` = ?,`title` = ?,`description` = ?,`category` = ?,`triggerType` = ?,`triggerIntervalMs` = ?,`targetX` = ?,`targetY` = ?,`pressDurationMs` = ?,`loopCount` = ?,`loopIntervalMs` = ?,`jitterMs` = ?,`vibrateOnAction` = ?,`soundFeedback` = ?,`actionStepsJson` = ?,`isEnabled` = ?,`lastRunTimestamp` = ?,`totalRunCount` = ?,`createdAt` = ? WHERE `id` = ?"

    // Parameters 1 to 19 follow the same order as the insert binding, and parameter 20 feeds the
    // WHERE clause.
    protected override fun bind(statement: SQLiteStatement, entity: TaskProfile) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.description)
        statement.bindText(4, __TaskCategory_enumToString(entity.category))
        statement.bindText(5, __TriggerType_enumToString(entity.triggerType))
        statement.bindLong(6, entity.triggerIntervalMs)
        statement.bindDouble(7, entity.targetX.toDouble())
        statement.bindDouble(8, entity.targetY.toDouble())
        statement.bindLong(9, entity.pressDurationMs)
        statement.bindLong(10, entity.loopCount.toLong())
        statement.bindLong(11, entity.loopIntervalMs)
        statement.bindLong(12, entity.jitterMs.toLong())
        statement.bindLong(13, if (entity.vibrateOnAction) 1L else 0L)
        statement.bindLong(14, if (entity.soundFeedback) 1L else 0L)
        statement.bindText(15, entity.actionStepsJson)
        statement.bindLong(16, if (entity.isEnabled) 1L else 0L)
        statement.bindLong(17, entity.lastRunTimestamp)
        statement.bindLong(18, entity.totalRunCount.toLong())
        statement.bindLong(19, entity.createdAt)
        // The id is bound again here for the WHERE clause; since the same value also goes to
        // parameter 1, the row keeps its key.
        statement.bindLong(20, entity.id)
    }
  }

  /**
   * Runs in a write transaction and returns the row id that insertAndReturnId reports for the new
   * or replaced row, which callers can use as the saved profile's id when they passed 0.
   */
  public override suspend fun insertTask(task: TaskProfile): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTaskProfile.insertAndReturnId(_connection, task)
  }

  /**
   * The whole list is inserted in one transaction, so an exception partway through rolls back the
   * rows already written. An empty list does nothing, and clashing keys are replaced, not
   * reported.
   */
  public override suspend fun insertAll(tasks: List<TaskProfile>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTaskProfile.insert(_connection, tasks)
  }

  /**
   * Deletes by the entity's id inside a write transaction; the count of removed rows is dropped,
   * so deleting a profile that no longer exists does nothing and throws no error.
   */
  public override suspend fun deleteTask(task: TaskProfile): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfTaskProfile.handle(_connection, task)
  }

  /**
   * Overwrites the stored row that has the same id; if no row has that id, nothing is written and
   * no new row is inserted.
   */
  public override suspend fun updateTask(task: TaskProfile): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfTaskProfile.handle(_connection, task)
  }

  /**
   * Emits every profile, newest first by createdAt, and emits again after each change to
   * task_profiles; each emission is a new list built from a fresh query.
   */
  public override fun getAllTasks(): Flow<List<TaskProfile>> {
    val _sql: String = "SELECT * FROM task_profiles ORDER BY createdAt DESC"
    // The table name array tells createFlow which invalidations should re-run the block; the false
    // argument runs the query outside a transaction.
    return createFlow(__db, false, arrayOf("task_profiles")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name once per run, not per row; if a column is missing,
        // getColumnIndexOrThrow throws and this query run fails instead of reading the wrong
        // column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTriggerType: Int = getColumnIndexOrThrow(_stmt, "triggerType")
        val _columnIndexOfTriggerIntervalMs: Int = getColumnIndexOrThrow(_stmt, "triggerIntervalMs")
        val _columnIndexOfTargetX: Int = getColumnIndexOrThrow(_stmt, "targetX")
        val _columnIndexOfTargetY: Int = getColumnIndexOrThrow(_stmt, "targetY")
        val _columnIndexOfPressDurationMs: Int = getColumnIndexOrThrow(_stmt, "pressDurationMs")
        val _columnIndexOfLoopCount: Int = getColumnIndexOrThrow(_stmt, "loopCount")
        val _columnIndexOfLoopIntervalMs: Int = getColumnIndexOrThrow(_stmt, "loopIntervalMs")
        val _columnIndexOfJitterMs: Int = getColumnIndexOrThrow(_stmt, "jitterMs")
        val _columnIndexOfVibrateOnAction: Int = getColumnIndexOrThrow(_stmt, "vibrateOnAction")
        val _columnIndexOfSoundFeedback: Int = getColumnIndexOrThrow(_stmt, "soundFeedback")
        val _columnIndexOfActionStepsJson: Int = getColumnIndexOrThrow(_stmt, "actionStepsJson")
        val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _columnIndexOfLastRunTimestamp: Int = getColumnIndexOrThrow(_stmt, "lastRunTimestamp")
        val _columnIndexOfTotalRunCount: Int = getColumnIndexOrThrow(_stmt, "totalRunCount")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        // An empty table gives an empty list, not null.
        val _result: MutableList<TaskProfile> = mutableListOf()
        while (_stmt.step()) {
          val _item: TaskProfile
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpCategory: TaskCategory
          // An unknown stored category string throws IllegalArgumentException, which fails this
          // query run of the Flow instead of skipping the row.
          _tmpCategory = __TaskCategory_stringToEnum(_stmt.getText(_columnIndexOfCategory))
          val _tmpTriggerType: TriggerType
          _tmpTriggerType = __TriggerType_stringToEnum(_stmt.getText(_columnIndexOfTriggerType))
          val _tmpTriggerIntervalMs: Long
          _tmpTriggerIntervalMs = _stmt.getLong(_columnIndexOfTriggerIntervalMs)
          val _tmpTargetX: Float
          _tmpTargetX = _stmt.getDouble(_columnIndexOfTargetX).toFloat()
          val _tmpTargetY: Float
          _tmpTargetY = _stmt.getDouble(_columnIndexOfTargetY).toFloat()
          val _tmpPressDurationMs: Long
          _tmpPressDurationMs = _stmt.getLong(_columnIndexOfPressDurationMs)
          val _tmpLoopCount: Int
          // Integer fields are read as Long and cut down with toInt, so a stored value beyond
          // Int's range wraps around rather than raising an error.
          _tmpLoopCount = _stmt.getLong(_columnIndexOfLoopCount).toInt()
          val _tmpLoopIntervalMs: Long
          _tmpLoopIntervalMs = _stmt.getLong(_columnIndexOfLoopIntervalMs)
          val _tmpJitterMs: Int
          _tmpJitterMs = _stmt.getLong(_columnIndexOfJitterMs).toInt()
          val _tmpVibrateOnAction: Boolean
          // Any non-zero stored value reads as true, so for example a 2 still counts as enabled
          // here, even though the isEnabled = 1 filter would leave that row out.
          _tmpVibrateOnAction = _stmt.getLong(_columnIndexOfVibrateOnAction).toInt() != 0
          val _tmpSoundFeedback: Boolean
          _tmpSoundFeedback = _stmt.getLong(_columnIndexOfSoundFeedback).toInt() != 0
          val _tmpActionStepsJson: String
          _tmpActionStepsJson = _stmt.getText(_columnIndexOfActionStepsJson)
          val _tmpIsEnabled: Boolean
          _tmpIsEnabled = _stmt.getLong(_columnIndexOfIsEnabled).toInt() != 0
          val _tmpLastRunTimestamp: Long
          _tmpLastRunTimestamp = _stmt.getLong(_columnIndexOfLastRunTimestamp)
          val _tmpTotalRunCount: Int
          _tmpTotalRunCount = _stmt.getLong(_columnIndexOfTotalRunCount).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          // Arguments are passed by position, so their order must match TaskProfile's constructor
          // parameters; swapping two values of the same type, such as the two Long timings, would
          // still compile.
          _item = TaskProfile(_tmpId,_tmpTitle,_tmpDescription,_tmpCategory,_tmpTriggerType,_tmpTriggerIntervalMs,_tmpTargetX,_tmpTargetY,_tmpPressDurationMs,_tmpLoopCount,_tmpLoopIntervalMs,_tmpJitterMs,_tmpVibrateOnAction,_tmpSoundFeedback,_tmpActionStepsJson,_tmpIsEnabled,_tmpLastRunTimestamp,_tmpTotalRunCount,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally so that a throwing enum conversion or missing column
        // does not leave it open on the connection.
        _stmt.close()
      }
    }
  }

  /**
   * Emits only the profiles stored with isEnabled equal to 1 and re-emits on any change to
   * task_profiles. The SQL has no ORDER BY, so callers must not rely on the row order.
   */
  public override fun getEnabledTasks(): Flow<List<TaskProfile>> {
    val _sql: String = "SELECT * FROM task_profiles WHERE isEnabled = 1"
    return createFlow(__db, false, arrayOf("task_profiles")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTriggerType: Int = getColumnIndexOrThrow(_stmt, "triggerType")
        val _columnIndexOfTriggerIntervalMs: Int = getColumnIndexOrThrow(_stmt, "triggerIntervalMs")
        val _columnIndexOfTargetX: Int = getColumnIndexOrThrow(_stmt, "targetX")
        val _columnIndexOfTargetY: Int = getColumnIndexOrThrow(_stmt, "targetY")
        val _columnIndexOfPressDurationMs: Int = getColumnIndexOrThrow(_stmt, "pressDurationMs")
        val _columnIndexOfLoopCount: Int = getColumnIndexOrThrow(_stmt, "loopCount")
        val _columnIndexOfLoopIntervalMs: Int = getColumnIndexOrThrow(_stmt, "loopIntervalMs")
        val _columnIndexOfJitterMs: Int = getColumnIndexOrThrow(_stmt, "jitterMs")
        val _columnIndexOfVibrateOnAction: Int = getColumnIndexOrThrow(_stmt, "vibrateOnAction")
        val _columnIndexOfSoundFeedback: Int = getColumnIndexOrThrow(_stmt, "soundFeedback")
        val _columnIndexOfActionStepsJson: Int = getColumnIndexOrThrow(_stmt, "actionStepsJson")
        val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _columnIndexOfLastRunTimestamp: Int = getColumnIndexOrThrow(_stmt, "lastRunTimestamp")
        val _columnIndexOfTotalRunCount: Int = getColumnIndexOrThrow(_stmt, "totalRunCount")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<TaskProfile> = mutableListOf()
        while (_stmt.step()) {
          val _item: TaskProfile
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpCategory: TaskCategory
          _tmpCategory = __TaskCategory_stringToEnum(_stmt.getText(_columnIndexOfCategory))
          val _tmpTriggerType: TriggerType
          _tmpTriggerType = __TriggerType_stringToEnum(_stmt.getText(_columnIndexOfTriggerType))
          val _tmpTriggerIntervalMs: Long
          _tmpTriggerIntervalMs = _stmt.getLong(_columnIndexOfTriggerIntervalMs)
          val _tmpTargetX: Float
          _tmpTargetX = _stmt.getDouble(_columnIndexOfTargetX).toFloat()
          val _tmpTargetY: Float
          _tmpTargetY = _stmt.getDouble(_columnIndexOfTargetY).toFloat()
          val _tmpPressDurationMs: Long
          _tmpPressDurationMs = _stmt.getLong(_columnIndexOfPressDurationMs)
          val _tmpLoopCount: Int
          _tmpLoopCount = _stmt.getLong(_columnIndexOfLoopCount).toInt()
          val _tmpLoopIntervalMs: Long
          _tmpLoopIntervalMs = _stmt.getLong(_columnIndexOfLoopIntervalMs)
          val _tmpJitterMs: Int
          _tmpJitterMs = _stmt.getLong(_columnIndexOfJitterMs).toInt()
          val _tmpVibrateOnAction: Boolean
          _tmpVibrateOnAction = _stmt.getLong(_columnIndexOfVibrateOnAction).toInt() != 0
          val _tmpSoundFeedback: Boolean
          _tmpSoundFeedback = _stmt.getLong(_columnIndexOfSoundFeedback).toInt() != 0
          val _tmpActionStepsJson: String
          _tmpActionStepsJson = _stmt.getText(_columnIndexOfActionStepsJson)
          val _tmpIsEnabled: Boolean
          _tmpIsEnabled = _stmt.getLong(_columnIndexOfIsEnabled).toInt() != 0
          val _tmpLastRunTimestamp: Long
          _tmpLastRunTimestamp = _stmt.getLong(_columnIndexOfLastRunTimestamp)
          val _tmpTotalRunCount: Int
          _tmpTotalRunCount = _stmt.getLong(_columnIndexOfTotalRunCount).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = TaskProfile(_tmpId,_tmpTitle,_tmpDescription,_tmpCategory,_tmpTriggerType,_tmpTriggerIntervalMs,_tmpTargetX,_tmpTargetY,_tmpPressDurationMs,_tmpLoopCount,_tmpLoopIntervalMs,_tmpJitterMs,_tmpVibrateOnAction,_tmpSoundFeedback,_tmpActionStepsJson,_tmpIsEnabled,_tmpLastRunTimestamp,_tmpTotalRunCount,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot lookup on a read-only connection without a transaction; it returns null when no row
   * has the given id.
   */
  public override suspend fun getTaskById(id: Long): TaskProfile? {
    val _sql: String = "SELECT * FROM task_profiles WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The id is bound before stepping; binding after step would have no effect on the row
        // already read.
        _stmt.bindLong(1, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfTriggerType: Int = getColumnIndexOrThrow(_stmt, "triggerType")
        val _columnIndexOfTriggerIntervalMs: Int = getColumnIndexOrThrow(_stmt, "triggerIntervalMs")
        val _columnIndexOfTargetX: Int = getColumnIndexOrThrow(_stmt, "targetX")
        val _columnIndexOfTargetY: Int = getColumnIndexOrThrow(_stmt, "targetY")
        val _columnIndexOfPressDurationMs: Int = getColumnIndexOrThrow(_stmt, "pressDurationMs")
        val _columnIndexOfLoopCount: Int = getColumnIndexOrThrow(_stmt, "loopCount")
        val _columnIndexOfLoopIntervalMs: Int = getColumnIndexOrThrow(_stmt, "loopIntervalMs")
        val _columnIndexOfJitterMs: Int = getColumnIndexOrThrow(_stmt, "jitterMs")
        val _columnIndexOfVibrateOnAction: Int = getColumnIndexOrThrow(_stmt, "vibrateOnAction")
        val _columnIndexOfSoundFeedback: Int = getColumnIndexOrThrow(_stmt, "soundFeedback")
        val _columnIndexOfActionStepsJson: Int = getColumnIndexOrThrow(_stmt, "actionStepsJson")
        val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _columnIndexOfLastRunTimestamp: Int = getColumnIndexOrThrow(_stmt, "lastRunTimestamp")
        val _columnIndexOfTotalRunCount: Int = getColumnIndexOrThrow(_stmt, "totalRunCount")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: TaskProfile?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpCategory: TaskCategory
          _tmpCategory = __TaskCategory_stringToEnum(_stmt.getText(_columnIndexOfCategory))
          val _tmpTriggerType: TriggerType
          _tmpTriggerType = __TriggerType_stringToEnum(_stmt.getText(_columnIndexOfTriggerType))
          val _tmpTriggerIntervalMs: Long
          _tmpTriggerIntervalMs = _stmt.getLong(_columnIndexOfTriggerIntervalMs)
          val _tmpTargetX: Float
          _tmpTargetX = _stmt.getDouble(_columnIndexOfTargetX).toFloat()
          val _tmpTargetY: Float
          _tmpTargetY = _stmt.getDouble(_columnIndexOfTargetY).toFloat()
          val _tmpPressDurationMs: Long
          _tmpPressDurationMs = _stmt.getLong(_columnIndexOfPressDurationMs)
          val _tmpLoopCount: Int
          _tmpLoopCount = _stmt.getLong(_columnIndexOfLoopCount).toInt()
          val _tmpLoopIntervalMs: Long
          _tmpLoopIntervalMs = _stmt.getLong(_columnIndexOfLoopIntervalMs)
          val _tmpJitterMs: Int
          _tmpJitterMs = _stmt.getLong(_columnIndexOfJitterMs).toInt()
          val _tmpVibrateOnAction: Boolean
          _tmpVibrateOnAction = _stmt.getLong(_columnIndexOfVibrateOnAction).toInt() != 0
          val _tmpSoundFeedback: Boolean
          _tmpSoundFeedback = _stmt.getLong(_columnIndexOfSoundFeedback).toInt() != 0
          val _tmpActionStepsJson: String
          _tmpActionStepsJson = _stmt.getText(_columnIndexOfActionStepsJson)
          val _tmpIsEnabled: Boolean
          _tmpIsEnabled = _stmt.getLong(_columnIndexOfIsEnabled).toInt() != 0
          val _tmpLastRunTimestamp: Long
          _tmpLastRunTimestamp = _stmt.getLong(_columnIndexOfLastRunTimestamp)
          val _tmpTotalRunCount: Int
          _tmpTotalRunCount = _stmt.getLong(_columnIndexOfTotalRunCount).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = TaskProfile(_tmpId,_tmpTitle,_tmpDescription,_tmpCategory,_tmpTriggerType,_tmpTriggerIntervalMs,_tmpTargetX,_tmpTargetY,_tmpPressDurationMs,_tmpLoopCount,_tmpLoopIntervalMs,_tmpJitterMs,_tmpVibrateOnAction,_tmpSoundFeedback,_tmpActionStepsJson,_tmpIsEnabled,_tmpLastRunTimestamp,_tmpTotalRunCount,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the current number of profiles as a one-shot read; it does not observe later changes.
   */
  public override suspend fun getTaskCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM task_profiles"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          // COUNT(*) is the only column, so index 0 is read directly without a name lookup.
          _result = _stmt.getLong(0).toInt()
        } else {
          // COUNT(*) always yields one row, so this branch only guards against an empty step and
          // gives 0.
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes a profile by key without loading it first; an id that matches no row leaves the table
   * as it was.
   */
  public override suspend fun deleteTaskById(id: Long) {
    val _sql: String = "DELETE FROM task_profiles WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        // A single step runs the DELETE; there is no result row to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the isEnabled column, so a concurrent edit of other fields made through
   * updateTask is kept. The resulting change makes getEnabledTasks add or drop this profile in its
   * next list.
   */
  public override suspend fun setTaskEnabled(id: Long, isEnabled: Boolean) {
    val _sql: String = "UPDATE task_profiles SET isEnabled = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The flag is written as 1 or 0 to match the encoding used by the adapters and the
        // isEnabled = 1 filter.
        _stmt.bindLong(1, if (isEnabled) 1L else 0L)
        _stmt.bindLong(2, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Records one run in a single UPDATE: lastRunTimestamp becomes the given value and totalRunCount
   * is increased by the database itself. For example, a stored count of 4 becomes 5 without the
   * caller reading it first, so two calls made close together both count.
   */
  public override suspend fun incrementRunStats(id: Long, timestamp: Long) {
    val _sql: String = "UPDATE task_profiles SET lastRunTimestamp = ?, totalRunCount = totalRunCount + 1 WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, timestamp)
        _stmt.bindLong(2, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The when covers each TaskCategory constant with no else branch, so adding a constant to the
   * enum fails to compile until it is given a stored name here.
   */
  private fun __TaskCategory_enumToString(_value: TaskCategory): String = when (_value) {
    TaskCategory.HOLD_PRESS -> "HOLD_PRESS"
    TaskCategory.RAPID_TAP -> "RAPID_TAP"
    TaskCategory.INTERVAL_PING -> "INTERVAL_PING"
    TaskCategory.SYSTEM_POWER -> "SYSTEM_POWER"
    TaskCategory.CUSTOM -> "CUSTOM"
  }

  /**
   * Maps each TriggerType to the text stored in the triggerType column; like the category mapping,
   * it must stay in step with the reverse mapping below.
   */
  private fun __TriggerType_enumToString(_value: TriggerType): String = when (_value) {
    TriggerType.MANUAL -> "MANUAL"
    TriggerType.INTERVAL -> "INTERVAL"
    TriggerType.BATTERY_LEVEL -> "BATTERY_LEVEL"
    TriggerType.CHARGER_STATE -> "CHARGER_STATE"
    TriggerType.SCHEDULED_TIME -> "SCHEDULED_TIME"
  }

  /**
   * Matching is exact and case-sensitive, so stored text such as "hold_press" reaches the else
   * branch and throws.
   */
  private fun __TaskCategory_stringToEnum(_value: String): TaskCategory = when (_value) {
    "HOLD_PRESS" -> TaskCategory.HOLD_PRESS
    "RAPID_TAP" -> TaskCategory.RAPID_TAP
    "INTERVAL_PING" -> TaskCategory.INTERVAL_PING
    "SYSTEM_POWER" -> TaskCategory.SYSTEM_POWER
    "CUSTOM" -> TaskCategory.CUSTOM
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
  }

  /**
   * The reverse of the TriggerType mapping above; text that no branch matches throws
   * IllegalArgumentException, and the read that called it fails.
   */
  private fun __TriggerType_stringToEnum(_value: String): TriggerType = when (_value) {
    "MANUAL" -> TriggerType.MANUAL
    "INTERVAL" -> TriggerType.INTERVAL
    "BATTERY_LEVEL" -> TriggerType.BATTERY_LEVEL
    "CHARGER_STATE" -> TriggerType.CHARGER_STATE
    "SCHEDULED_TIME" -> TriggerType.SCHEDULED_TIME
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
  }

  /**
   * Reports that this DAO relies on no type converter classes; enums are handled by the private
   * mappings above instead.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
