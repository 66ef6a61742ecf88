package com.zalvara.android.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.zalvara.android.ui.profile.detail.data.Profile

/** The profiles kept on the device, one row per profile id; [ProfileDao_Impl] runs the SQL. */
@Dao
abstract class ProfileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertProfiles(list: List<Profile>)
}
