/*
 * Implements RoomAppDatabase. createOpenHelper tells Room how to create, drop and open the six
 * tables at schema version 1, and createInvalidationTracker names the same tables so that observed
 * queries learn of writes. clearAllTables empties all six, and each DAO accessor builds its DAO
 * lazily against this database. Each table has one key column except profile_types, which is keyed
 * by type and profileId together.
 */
package com.zalvara.android.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.zalvara.android.data.dao.ProfileDao;
import com.zalvara.android.data.dao.ProfileDao_Impl;
import com.zalvara.android.ui.chat.meet_tab.MeetsDao;
import com.zalvara.android.ui.chat.meet_tab.MeetsDao_Impl;
import com.zalvara.android.ui.profile.detail.data.chat.dao.ChatDataDao;
import com.zalvara.android.ui.profile.detail.data.chat.dao.ChatDataDao_Impl;
import com.zalvara.android.ui.profile.detail.data.inbox.dao.InboxDataDao;
import com.zalvara.android.ui.profile.detail.data.inbox.dao.InboxDataDao_Impl;
import phonebook.PhonebookDao;
import phonebook.PhonebookDao_Impl;
import java.util.HashMap;
import profile.detail.ProfileTypeDao;
import profile.detail.ProfileTypeDao_Impl;

public final class RoomAppDatabase_Impl extends RoomAppDatabase {
  /**
   * volatile lets the unlocked first check in each accessor see a DAO fully built by another
   * thread.
   */
  private volatile ProfileDao _profileDao;

  private volatile ProfileTypeDao _profileTypeDao;

  private volatile MeetsDao _meetsDao;

  private volatile ChatDataDao _chatDataDao;

  private volatile InboxDataDao _inboxDataDao;

  private volatile PhonebookDao _phonebookDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // On an upgrade with no matching migration, Room may fall back to dropAllTables then
    // createAllTables, if its configuration allows that, which loses every stored row.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The two-column key lets one profile sit in several lists, but only once in each.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profile_types` (`type` TEXT NOT NULL, `profileId` TEXT NOT NULL, `refined` INTEGER NOT NULL, PRIMARY KEY(`type`, `profileId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meet_settings` (`profileId` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`profileId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_data` (`profileId` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`profileId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inbox_data` (`profileId` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`profileId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phone_details` (`phone` TEXT, PRIMARY KEY(`phone`))");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // The same string is written into the master table here and passed to RoomOpenHelper
        // below, which compares the two each time the database opens.
        _db.execSQL(RoomMasterTable.createInsertQuery("8e41d7a2c95b3f0e6a1d4c7b2f9e0a53"));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `profile_types`");
        _db.execSQL("DROP TABLE IF EXISTS `meet_settings`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_data`");
        _db.execSQL("DROP TABLE IF EXISTS `inbox_data`");
        _db.execSQL("DROP TABLE IF EXISTS `phone_details`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open database for RoomDatabase and starts the invalidation tracker on it,
        // which later queries and LiveData rely on.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    }, "8e41d7a2c95b3f0e6a1d4c7b2f9e0a53", "3d7f1a9c0e52b4d86c1e9a7f2b0d4c68");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables created above; the two empty maps mean no shadow tables
    // and no views are tracked.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "profiles", "profile_types", "meet_settings", "chat_data", "inbox_data", "phone_details");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since deleting every row is blocking work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // All six tables are emptied in one transaction, so a failure leaves every table as it was.
      _db.execSQL("DELETE FROM `profiles`");
      _db.execSQL("DELETE FROM `profile_types`");
      _db.execSQL("DELETE FROM `meet_settings`");
      _db.execSQL("DELETE FROM `chat_data`");
      _db.execSQL("DELETE FROM `inbox_data`");
      _db.execSQL("DELETE FROM `phone_details`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the checkpoint folds the write-ahead log into the main file.
      // VACUUM, which SQLite refuses inside a transaction, runs only when no outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ProfileDao profileDao() {
    // The fast path returns an existing DAO without locking, and the synchronized recheck lets
    // only one instance be built when threads race. The other five accessors follow the same
    // pattern.
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  @Override
  public ProfileTypeDao profileTypeDao() {
    if (_profileTypeDao != null) {
      return _profileTypeDao;
    } else {
      synchronized(this) {
        if(_profileTypeDao == null) {
          _profileTypeDao = new ProfileTypeDao_Impl(this);
        }
        return _profileTypeDao;
      }
    }
  }

  @Override
  public MeetsDao meetsDao() {
    if (_meetsDao != null) {
      return _meetsDao;
    } else {
      synchronized(this) {
        if(_meetsDao == null) {
          _meetsDao = new MeetsDao_Impl(this);
        }
        return _meetsDao;
      }
    }
  }

  @Override
  public ChatDataDao chatDataDao() {
    if (_chatDataDao != null) {
      return _chatDataDao;
    } else {
      synchronized(this) {
        if(_chatDataDao == null) {
          _chatDataDao = new ChatDataDao_Impl(this);
        }
        return _chatDataDao;
      }
    }
  }

  @Override
  public InboxDataDao inboxDataDao() {
    if (_inboxDataDao != null) {
      return _inboxDataDao;
    } else {
      synchronized(this) {
        if(_inboxDataDao == null) {
          _inboxDataDao = new InboxDataDao_Impl(this);
        }
        return _inboxDataDao;
      }
    }
  }

  @Override
  public PhonebookDao phonebookDao() {
    if (_phonebookDao != null) {
      return _phonebookDao;
    } else {
      synchronized(this) {
        if(_phonebookDao == null) {
          _phonebookDao = new PhonebookDao_Impl(this);
        }
        return _phonebookDao;
      }
    }
  }
}
