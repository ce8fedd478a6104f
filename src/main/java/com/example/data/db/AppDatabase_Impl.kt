/*
 * Builds the database behind AppDatabase. The open delegate creates or drops task_profiles and
 * starts invalidation tracking on every open, and the tracker watches that one table.
 * taskProfileDao() returns one lazily made TaskProfileDao_Impl bound to this database. Room calls
 * the overridden hooks, and the DAO's flows depend on the tracker set up here.
 */
package com.example.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.Lazy
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first taskProfileDao() call and then reused, so every caller shares one DAO.
   */
  private val _taskProfileDao: Lazy<TaskProfileDao> = lazy {
    TaskProfileDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 is the only schema, so there is nothing to migrate; the identity hash is stored in
    // room_master_table by Room when the file is created and checked on every later open.
    return object : RoomOpenDelegate(1, "8d4f8d5c4f0a3b06d9921e5fe59a453c", "8d4f8d5c4f0a3b06d9921e5fe59a453c") {
      // One column for each field that TaskProfileDao_Impl binds and reads, in the same order.
      // nullif(?, 0) in the insert relies on id being an AUTOINCREMENT key.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `task_profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `category` TEXT NOT NULL, `triggerType` TEXT NOT NULL, `triggerIntervalMs` INTEGER NOT NULL, `targetX` REAL NOT NULL, `targetY` REAL NOT NULL, `pressDurationMs` INTEGER NOT NULL, `loopCount` INTEGER NOT NULL, `loopIntervalMs` INTEGER NOT NULL, `jitterMs` INTEGER NOT NULL, `vibrateOnAction` INTEGER NOT NULL, `soundFeedback` INTEGER NOT NULL, `actionStepsJson` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `lastRunTimestamp` INTEGER NOT NULL, `totalRunCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)")
      }

      /**
       * Removes the only table and, with it, every stored macro.
       */
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `task_profiles`")
      }

      /**
       * Nothing extra runs when the file is first created; the table comes from createAllTables.
       */
      public override fun onCreate(connection: SQLiteConnection) {
      }

      /**
       * Sets up the tracker on this connection; the DAO flows run again only through it.
       */
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult = RoomOpenDelegate.ValidationResult(true, null)
    }
  }

  // Writes to task_profiles invalidate it, so the getAllTasks and getEnabledTasks flows run again.
  protected override fun createInvalidationTracker(): InvalidationTracker {
    return InvalidationTracker(this, emptyMap(), emptyMap(), "task_profiles")
  }

  /**
   * Deletes every row of task_profiles but keeps the table.
   */
  public override fun clearAllTables() {
    super.performClear(false, "task_profiles")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // Tells Room which converter classes the DAO implementation needs, so it can check that the
    // builder supplies them.
    return mapOf(TaskProfileDao::class to TaskProfileDao_Impl.getRequiredConverters())
  }

  /**
   * No automatic migrations exist, so no specs are needed and none are made.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = emptyList()

  /**
   * Returns the same instance on every call, through the lazy field.
   */
  public override fun taskProfileDao(): TaskProfileDao = _taskProfileDao.value
}
