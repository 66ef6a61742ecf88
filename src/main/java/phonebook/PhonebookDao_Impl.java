/*
 * Implements the phone-number insert by binding each PhoneDetails' phone into a prepared INSERT OR
 * REPLACE on phone_details, all inside one transaction. A row that collides on a key is replaced
 * instead of failing, and a null phone is bound as SQL NULL.
 */
package phonebook;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.List;
import com.zalvara.android.ui.profile.detail.data.PhoneDetails;

public final class PhonebookDao_Impl extends PhonebookDao {

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PhoneDetails> __insertionAdapterOfPhoneDetails;

  public PhonebookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhoneDetails = new EntityInsertionAdapter<PhoneDetails>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `phone_details` (`phone`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneDetails value) {
        if (value.getPhone() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPhone());
        }
      }
    };
  }

  @Override
  public void insertPhoneDetails(final List<PhoneDetails> list) {
    // Room's guard against blocking database calls made from within a suspending transaction's
    // coroutine context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Reuses one compiled statement for every item, rebinding column 1 each time. An empty list
      // inserts nothing but still commits.
      __insertionAdapterOfPhoneDetails.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      // In finally so that an insert that threw before setTransactionSuccessful is rolled back;
      // either the whole list is stored or none of it.
      __db.endTransaction();
    }
  }
}
