package com.zalvara.android.ui.profile.detail.data.inbox.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

/** The invitation each profile sent or got, one row per profile; [InboxDataDao_Impl] runs the SQL. */
@Dao
abstract class InboxDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(list: List<InboxData>)
}
