/*
 * Saves meet settings into the meet_settings table, one row per profileId. Each MeetSettings is
 * written whole as Gson JSON in the data column. INSERT OR REPLACE lets a newer row for the same
 * profile overwrite the old one.
 */
package com.zalvara.android.ui.chat.meet_tab;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.Gson;
import java.util.List;

public final class MeetsDao_Impl extends MeetsDao {
  private static final Gson GSON = new Gson();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MeetSettings> __insertionAdapterOfMeetSettings;

  public MeetsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeetSettings = new EntityInsertionAdapter<MeetSettings>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `meet_settings` (`profileId`,`data`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeetSettings value) {
        stmt.bindString(1, value.getProfileId());
        stmt.bindString(2, GSON.toJson(value));
      }
    };
  }

  @Override
  public void insertZalvaraMeetStatus(final List<MeetSettings> list) {
    // Throws when called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The whole list is written in one transaction, so if any row fails, endTransaction rolls all
    // of them back.
    try {
      __insertionAdapterOfMeetSettings.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
