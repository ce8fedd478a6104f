/*
 * Declares the Room database and its single DAO; NAME is the file name that MainActivity opens.
 */
package com.example.data.db

import androidx.room.RoomDatabase

/**
 * The app's Room database; AppDatabase_Impl creates task_profiles and hands out TaskProfileDao_Impl.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun taskProfileDao(): TaskProfileDao

    companion object {
        const val NAME = "autocraft.db"
    }
}
