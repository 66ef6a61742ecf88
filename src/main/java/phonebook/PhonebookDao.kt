package phonebook

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.zalvara.android.ui.profile.detail.data.PhoneDetails

/** The phone numbers of the phonebook inbox's profiles; [PhonebookDao_Impl] runs the SQL. */
@Dao
abstract class PhonebookDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPhoneDetails(list: List<PhoneDetails>)
}
