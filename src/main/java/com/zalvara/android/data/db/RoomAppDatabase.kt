/*
 * Declares the app's Room database with one accessor per DAO; RoomAppDatabase_Impl builds each DAO
 * on its first call and then returns that same instance.
 */
package com.zalvara.android.data.db

import androidx.room.RoomDatabase
import com.zalvara.android.data.dao.ProfileDao
import com.zalvara.android.ui.chat.meet_tab.MeetsDao
import com.zalvara.android.ui.profile.detail.data.chat.dao.ChatDataDao
import com.zalvara.android.ui.profile.detail.data.inbox.dao.InboxDataDao
import phonebook.PhonebookDao
import profile.detail.ProfileTypeDao

/** The app's local database; [RoomAppDatabase_Impl] is its implementation in the form Room generates. */
abstract class RoomAppDatabase : RoomDatabase() {
    abstract fun profileDao(): ProfileDao
    abstract fun profileTypeDao(): ProfileTypeDao
    abstract fun meetsDao(): MeetsDao
    abstract fun chatDataDao(): ChatDataDao
    abstract fun inboxDataDao(): InboxDataDao
    abstract fun phonebookDao(): PhonebookDao
}
