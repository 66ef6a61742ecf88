package com.zalvara.android.data.db

import androidx.room.RoomDatabase
import com.zalvara.android.data.dao.ProfileDao
import profile.detail.ProfileTypeDao

/** The app's local database; [RoomAppDatabase_Impl] is its implementation in the form Room generates. */
abstract class RoomAppDatabase : RoomDatabase() {
    abstract fun profileDao(): ProfileDao
    abstract fun profileTypeDao(): ProfileTypeDao
}
