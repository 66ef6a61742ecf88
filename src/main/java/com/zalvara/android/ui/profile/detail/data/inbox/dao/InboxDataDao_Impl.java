/*
 * Writes inbox rows into the inbox_data table. Each InboxData becomes a row keyed by its profile
 * id, and Gson turns the whole object into JSON for the data column. The constructor builds the
 * insertion adapter that holds the statement, and insert runs that adapter over the list inside
 * one transaction.
 */
package com.zalvara.android.ui.profile.detail.data.inbox.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.Gson;
import java.util.List;

public final class InboxDataDao_Impl extends InboxDataDao {
  private static final Gson GSON = new Gson();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InboxData> __insertionAdapterOfInboxData;

  public InboxDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInboxData = new EntityInsertionAdapter<InboxData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `inbox_data` (`profileId`,`data`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InboxData value) {
        stmt.bindString(1, value.getProfileId());
        // Gson serializes every field, so the profile id sits both in the key column and inside
        // the JSON.
        stmt.bindString(2, GSON.toJson(value));
      }
    };
  }

  @Override
  public void insert(final List<InboxData> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInboxData.insert(list);
      // Without this mark endTransaction rolls back, so an exception on any row discards the whole
      // list.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
