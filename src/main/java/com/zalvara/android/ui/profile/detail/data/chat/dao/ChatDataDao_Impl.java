/*
 * Runs ChatDataDao's SQL on a Room database. insert binds each model's profileId and its Chat,
 * turned into JSON by Gson, into INSERT OR REPLACE, so a second row for the same profileId
 * overwrites the first. deleteAll runs one shared DELETE statement. Each method opens its own
 * transaction. refresh wraps the parent's deleteAll-then-insert in an outer transaction, so both
 * steps commit or roll back together.
 */
package com.zalvara.android.ui.profile.detail.data.chat.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.Gson;
import java.util.List;
import androidx.room.SharedSQLiteStatement;

public final class ChatDataDao_Impl extends ChatDataDao {
  /**
   * One Gson for all instances; it writes Chat to the data column as JSON text.
   */
  private static final Gson GSON = new Gson();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatDataDaoModel> __insertionAdapterOfChatDataDaoModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChatDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatDataDaoModel = new EntityInsertionAdapter<ChatDataDaoModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chat_data` (`profileId`,`data`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatDataDaoModel value) {
        stmt.bindString(1, value.getProfileId());
        stmt.bindString(2, GSON.toJson(value.getChat()));
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM chat_data";
      }
    };
  }

  @Override
  public void insert(final List<ChatDataDaoModel> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure partway through leaves setTransactionSuccessful uncalled, so endTransaction
      // rolls back the rows already written in this call.
      __insertionAdapterOfChatDataDaoModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired for this call and released in finally, even when executing
    // it throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void refresh(final List<ChatDataDaoModel> list) {
    // The inner transactions that deleteAll and insert open join this one, and the outer
    // transaction commits only if both finished successfully.
    __db.beginTransaction();
    try {
      super.refresh(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
