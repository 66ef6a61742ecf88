/*
 * Runs the DAO's SQL on a Room database. Reads that return LiveData build a query once, bind its
 * arguments and hand a Callable to the invalidation tracker, which reruns it whenever the listed
 * tables change; getMatchItems instead queries at once on the caller's thread. Each write runs in
 * its own transaction. The two Kotlin transaction methods are run through super inside an outer
 * transaction, so their deletes and inserts commit or roll back together. Profile rows come back
 * as JSON in one column and are parsed with a shared Gson.
 */
package profile.detail;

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
import com.zalvara.android.repo.profile.data.ProfileType;
import com.zalvara.android.ui.profile.detail.data.Profile;
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants;
import items.MatchItem;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProfileTypeDao_Impl extends ProfileTypeDao {
  /**
   * Turns the JSON in the profiles table's data column into Profile objects.
   */
  private static final Gson GSON = new Gson();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProfileType> __insertionAdapterOfProfileType;

  /**
   * Differs from the adapter above only in its conflict clause; it backs
   * insertRefinedProfileTypes.
   */
  private final EntityInsertionAdapter<ProfileType> __insertionAdapterOfProfileType_1;

  /**
   * Compiled once and lent out through acquire and release, so repeated deleteType calls reuse one
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteType;

  public ProfileTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileType = new EntityInsertionAdapter<ProfileType>(__db) {
      @Override
      public String createQuery() {
        // When a row clashes under the table's constraints, SQLite deletes the old row and inserts
        // this one with a fresh rowid, so it moves to the end of every ORDER BY rowid list.
        return "INSERT OR REPLACE INTO `profile_types` (`type`,`profileId`,`refined`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileType value) {
        bindProfileType(stmt, value);
      }
    };
    this.__insertionAdapterOfProfileType_1 = new EntityInsertionAdapter<ProfileType>(__db) {
      @Override
      public String createQuery() {
        // When a row clashes, the new row is dropped and the old one keeps its rowid, which is how
        // updateProfileTypes keeps a profile's place in a list.
        return "INSERT OR IGNORE INTO `profile_types` (`type`,`profileId`,`refined`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileType value) {
        bindProfileType(stmt, value);
      }
    };
    this.__preparedStmtOfDeleteType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM profile_types WHERE type = ?";
      }
    };
  }

  /**
   * Binds in the column order both INSERT statements name: type, profileId, then refined as 1 or
   * 0.
   */
  private static void bindProfileType(SupportSQLiteStatement stmt, ProfileType value) {
    stmt.bindString(1, value.getType());
    stmt.bindString(2, value.getProfileId());
    stmt.bindLong(3, value.getRefined() ? 1 : 0);
  }

  @Override
  public void insertProfileTypes(final List<ProfileType> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each element in turn; if one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back the rows already written.
      __insertionAdapterOfProfileType.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRefinedProfileTypes(final List<ProfileType> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfileType_1.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceProfileTypes(final String type, final List<ProfileType> list) {
    __db.beginTransaction();
    try {
      // deleteType and insertProfileTypes open their own transactions, which nest inside this one,
      // so a failed insert also undoes the delete.
      super.replaceProfileTypes(type, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProfileTypes(final String profileId, final List<String> types) {
    __db.beginTransaction();
    try {
      // Nests deleteOtherTypes and insertRefinedProfileTypes in one transaction, so the profile is
      // never left removed from lists without being added to the new ones.
      super.updateProfileTypes(profileId, types);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteType(final String type) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement; the finally block returns it even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteType.acquire();
    _stmt.bindString(1, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteType.release(_stmt);
    }
  }

  @Override
  public void deleteOtherTypes(final String profileId, final List<String> types) {
    __db.assertNotSuspendingTransaction();
    // Builds one placeholder per type. For types [a, b] the SQL ends with NOT IN (?,?), profileId
    // goes to index 1, a to 2 and b to 3. An empty list gives NOT IN (), which SQLite treats as
    // true for every row, so all of the profile's rows are deleted.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM profile_types WHERE profileId = ? AND type NOT IN (");
    StringUtil.appendPlaceholders(_stringBuilder, types.size());
    _stringBuilder.append(")");
    // Compiled afresh on each call, since the placeholder count varies with the size of types.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    _stmt.bindString(1, profileId);
    int _argIndex = 2;
    for (String _item : types) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Profile>> getProfilesForType(final String type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT p.data FROM profile_types t JOIN profiles p ON p.id = t.profileId WHERE t.type = ? ORDER BY t.rowid", 1);
    _statement.bindString(1, type);
    // Watches both joined tables, so a change to either the list rows or the profile data reruns
    // the query; false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile_types", "profiles"}, false, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Column 0 is the data column, which holds a profile as JSON.
            _result.add(GSON.fromJson(_cursor.getString(0), Profile.class));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same bound statement serves every rerun, so it goes back to Room's pool only when the
      // Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ProfileType>> getProfileTypesForType(final String type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profile_types WHERE type = ? ORDER BY rowid", 1);
    _statement.bindString(1, type);
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile_types"}, false, new Callable<List<ProfileType>>() {
      @Override
      public List<ProfileType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ProfileType> _result = new ArrayList<ProfileType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Reads columns by position, so it relies on the table listing type, profileId and
            // refined in that order; refined is stored as 0 or 1.
            _result.add(new ProfileType(_cursor.getString(0), _cursor.getString(1), _cursor.getInt(2) != 0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<String>> getProfileIdsForType(final String type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT profileId FROM profile_types WHERE type = ? ORDER BY rowid", 1);
    _statement.bindString(1, type);
    // Shares one LiveData builder with getLimitedProfileIds; only the SQL and the bound arguments
    // differ.
    return idsLiveData(_statement);
  }

  @Override
  public LiveData<List<String>> getLimitedProfileIds(final String type, final int limit) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT profileId FROM profile_types WHERE type = ? ORDER BY rowid LIMIT ?", 2);
    _statement.bindString(1, type);
    _statement.bindLong(2, limit);
    return idsLiveData(_statement);
  }

  private LiveData<List<String>> idsLiveData(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile_types"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs at once on the calling thread and returns a plain list, not LiveData; it binds
   * type.name(), so rows match when they were stored under that name.
   */
  @Override
  public List<MatchItem> getMatchItems(final ProfileTypeConstants type, final int limit) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT profileId FROM profile_types WHERE type = ? ORDER BY rowid LIMIT ?", 2);
    _statement.bindString(1, type.name());
    _statement.bindLong(2, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MatchItem> _result = new ArrayList<MatchItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new MatchItem(_cursor.getString(0)));
      }
      return _result;
    } finally {
      _cursor.close();
      // No LiveData holds this statement, so it is released as soon as the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public void updateCount(final String type, final int count) {
    __db.assertNotSuspendingTransaction();
    // type is bound twice, once for the outer filter and once for the subquery. With rows of the
    // type at rowids 5, 7 and 9 and count 2, the subquery keeps 5 and 7 and row 9 is deleted;
    // count 0 deletes all of them.
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM profile_types WHERE type = ? AND rowid NOT IN (SELECT rowid FROM profile_types WHERE type = ? ORDER BY rowid LIMIT ?)");
    _stmt.bindString(1, type);
    _stmt.bindString(2, type);
    _stmt.bindLong(3, count);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
