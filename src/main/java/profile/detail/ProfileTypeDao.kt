package profile.detail

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalvara.android.repo.profile.data.ProfileType
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.MatchItem

/** Which profiles each list holds, in the order they were loaded; [ProfileTypeDao_Impl] runs the SQL. */
@Dao
abstract class ProfileTypeDao {
    @Query("SELECT p.data FROM profile_types t JOIN profiles p ON p.id = t.profileId WHERE t.type = ? ORDER BY t.rowid")
    abstract fun getProfilesForType(type: String): LiveData<List<Profile>>

    @Query("SELECT * FROM profile_types WHERE type = ? ORDER BY rowid")
    abstract fun getProfileTypesForType(type: String): LiveData<List<ProfileType>>

    @Query("SELECT profileId FROM profile_types WHERE type = ? ORDER BY rowid")
    abstract fun getProfileIdsForType(type: String): LiveData<List<String>>

    @Query("SELECT profileId FROM profile_types WHERE type = ? ORDER BY rowid LIMIT ?")
    abstract fun getLimitedProfileIds(type: String, limit: Int): LiveData<List<String>?>

    @Query("SELECT profileId FROM profile_types WHERE type = ? ORDER BY rowid LIMIT ?")
    abstract fun getMatchItems(type: ProfileTypeConstants, limit: Int): List<MatchItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertProfileTypes(list: List<ProfileType>)

    /** Adds the rows not there yet; a row already there keeps its place. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertRefinedProfileTypes(list: List<ProfileType>)

    @Query("DELETE FROM profile_types WHERE type = ?")
    abstract fun deleteType(type: String)

    /** List [type] then holds only its first [count] profiles. */
    @Query("DELETE FROM profile_types WHERE type = :type AND rowid NOT IN (SELECT rowid FROM profile_types WHERE type = :type ORDER BY rowid LIMIT :count)")
    abstract fun updateCount(type: String, count: Int)

    @Transaction
    open fun replaceProfileTypes(type: String, list: List<ProfileType>) {
        deleteType(type)
        insertProfileTypes(list)
    }

    @Query("DELETE FROM profile_types WHERE profileId = :profileId AND type NOT IN (:types)")
    abstract fun deleteOtherTypes(profileId: String, types: List<String>)

    /** [profileId] is then in exactly the lists [types], keeping its place in those it was in. */
    @Transaction
    open fun updateProfileTypes(profileId: String, types: List<String>) {
        deleteOtherTypes(profileId, types)
        insertRefinedProfileTypes(types.map { ProfileType(it, profileId) })
    }
}
