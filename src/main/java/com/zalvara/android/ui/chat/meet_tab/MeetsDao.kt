package com.zalvara.android.ui.chat.meet_tab

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

/** The profiles' meet settings, one row per profile; [MeetsDao_Impl] runs the SQL. */
@Dao
abstract class MeetsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertZalvaraMeetStatus(list: List<MeetSettings>)
}
