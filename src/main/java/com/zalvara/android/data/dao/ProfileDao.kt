package com.zalvara.android.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalvara.android.ui.profile.detail.data.ChatStatus
import com.zalvara.android.ui.profile.detail.data.Profile
import items.ProfileDetail
import relationship.cta.ProfileSections

/** The profiles kept on the device, one row per profile id; [ProfileDao_Impl] runs the SQL. */
@Dao
abstract class ProfileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertProfiles(list: List<Profile>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertProfile(profile: Profile)

    @Query("SELECT data FROM profiles WHERE id = ?")
    abstract fun getProfile(profileId: String): Profile?

    @Query("SELECT data FROM profiles WHERE id = ?")
    abstract fun getProfileLiveData(profileId: String): LiveData<Profile?>

    @Query("SELECT data FROM profiles WHERE id = ?")
    abstract fun getInboxProfile(profileId: String): LiveData<Profile>

    @Query("SELECT data FROM profiles WHERE id = ?")
    abstract fun getSearchProfile(profileId: String): LiveData<Profile>

    @Query("DELETE FROM profiles WHERE id = ?")
    abstract fun deleteProfile(profileId: String)

    /** The ids in list [type], in its order. */
    @Query("SELECT profileId FROM profile_types WHERE type = ? ORDER BY rowid")
    abstract fun getProfileIds(type: String): List<String>

    /** Name and small display picture of those of [profileIds] stored. */
    @Query("SELECT id, data FROM profiles WHERE id IN (:profileIds)")
    abstract fun getPhotoIcons(profileIds: List<String>): List<ProfileDetail>

    @Query("SELECT id, data FROM profiles")
    abstract fun getProfileSections(): List<ProfileSections>

    /** Each stored profile of [list] then has its sections. */
    @Transaction
    open fun updateProfileSections(list: List<ProfileSections>) = list.forEach { item ->
        getProfile(item.profileId)?.let { insertProfile(it.copy(sections = item.sections)) }
    }

    /** The stored profile then shows [status] (a ChatStatus name) with [text] as its last-online text. */
    @Transaction
    open fun updateChatStatus(profileId: String, status: String, text: String) {
        getProfile(profileId)?.let {
            insertProfile(it.copy(chatDetails = it.chatDetails.copy(lastOnlineText = text, icon_status = ChatStatus.valueOf(status))))
        }
    }
}
