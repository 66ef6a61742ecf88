/*
 * Implements ProfileDao on Room. Each profile is one row of profiles, holding its id and the whole
 * Profile as Gson JSON, and every read parses that JSON back. All writes use INSERT OR REPLACE, so
 * storing an id already present overwrites its row. The two read-modify-write methods wrap
 * ProfileDao's own logic in a transaction, and getProfileLiveData reruns its query whenever the
 * profiles table changes.
 */
package com.zalvara.android.data.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.Gson;
import com.zalvara.android.ui.profile.detail.data.Photo;
import com.zalvara.android.ui.profile.detail.data.Profile;
import items.ProfileDetail;
import relationship.cta.ProfileSections;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProfileDao_Impl extends ProfileDao {
  /**
   * One Gson writes and reads the data column, so a Profile must round-trip through it to be
   * stored.
   */
  private static final Gson GSON = new Gson();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProfile;

  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // id is the primary key, so a row with the same id is replaced, not duplicated.
        return "INSERT OR REPLACE INTO `profiles` (`id`,`data`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, GSON.toJson(value));
      }
    };
    this.__preparedStmtOfDeleteProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM profiles WHERE id = ?";
      }
    };
  }

  @Override
  public void insertProfiles(final List<Profile> list) {
    // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back the
    // whole list.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfile.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertProfile(final Profile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfile.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Profile getProfile(final String profileId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT data FROM profiles WHERE id = ?", 1);
    _statement.bindString(1, profileId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Gives null when no row matches; only the first row is read, which suffices because id is
      // the key.
      return _cursor.moveToFirst() ? GSON.fromJson(_cursor.getString(0), Profile.class) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Profile> getProfileLiveData(final String profileId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT data FROM profiles WHERE id = ?", 1);
    _statement.bindString(1, profileId);
    // Room reruns call() each time the profiles table is invalidated while the LiveData is active,
    // so any write to any profile re-reads this one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profiles"}, false, new Callable<Profile>() {
      @Override
      public Profile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? GSON.fromJson(_cursor.getString(0), Profile.class) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every rerun of call() reuses the statement, so it is released only when the callable is
        // collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Profile> getInboxProfile(final String profileId) {
    return getProfileLiveData(profileId);
  }

  @Override
  public LiveData<Profile> getSearchProfile(final String profileId) {
    return getProfileLiveData(profileId);
  }

  @Override
  public void deleteProfile(final String profileId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and released around each call; deleting an id not stored
    // changes no row.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfile.acquire();
    _stmt.bindString(1, profileId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProfile.release(_stmt);
    }
  }

  @Override
  public List<String> getProfileIds(final String type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT profileId FROM profile_types WHERE type = ? ORDER BY rowid", 1);
    _statement.bindString(1, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProfileDetail> getPhotoIcons(final List<String> profileIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id, data FROM profiles WHERE id IN (");
    // Gives one placeholder per id, bound in list order below; three ids give IN (?,?,?). An empty
    // list gives IN (), which SQLite answers with no rows.
    StringUtil.appendPlaceholders(_stringBuilder, profileIds.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), profileIds.size());
    int _argIndex = 1;
    for (String _item : profileIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ProfileDetail> _result = new ArrayList<ProfileDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Ids not stored produce no row. Each profile found is parsed in full for its display name
        // and its display picture's small image, which stays null when it has no display picture.
        final Profile _profile = GSON.fromJson(_cursor.getString(1), Profile.class);
        final Photo _picture = _profile.getPhotoDetails().getDisplayPicture();
        _result.add(new ProfileDetail(_cursor.getString(0), _profile.getBasic().getDisplayName(), _picture == null ? null : _picture.getSmallImage()));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProfileSections> getProfileSections() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, data FROM profiles", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ProfileSections> _result = new ArrayList<ProfileSections>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Parses every stored profile just to take its sections.
        _result.add(new ProfileSections(_cursor.getString(0), GSON.fromJson(_cursor.getString(1), Profile.class).getSections()));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateProfileSections(final List<ProfileSections> list) {
    // Opens the transaction that ProfileDao's @Transaction asks for, so the inherited loop commits
    // all its rewrites together or none.
    __db.beginTransaction();
    try {
      super.updateProfileSections(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChatStatus(final String profileId, final String status, final String text) {
    __db.beginTransaction();
    try {
      // An unknown profile id changes nothing. A status that is no ChatStatus name makes valueOf
      // throw inside the transaction, so nothing is written.
      super.updateChatStatus(profileId, status, text);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
