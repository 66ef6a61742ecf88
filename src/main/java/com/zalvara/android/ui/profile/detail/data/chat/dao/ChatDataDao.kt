package com.zalvara.android.ui.profile.detail.data.chat.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/** The member's chat with each profile, one row per profile; [ChatDataDao_Impl] runs the SQL. */
@Dao
abstract class ChatDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(list: List<ChatDataDaoModel>)

    @Query("DELETE FROM chat_data")
    abstract fun deleteAll()

    /** The stored chats are then exactly [list]. */
    @Transaction
    open fun refresh(list: List<ChatDataDaoModel>) {
        deleteAll()
        insert(list)
    }
}
