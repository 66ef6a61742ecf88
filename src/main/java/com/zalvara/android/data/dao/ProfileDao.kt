package com.zalvara.android.data.dao

import com.zalvara.android.ui.profile.detail.data.Profile

/** The profiles kept on the device. */
class ProfileDao {
    private val profiles = mutableMapOf<String, Profile>()

    fun upsertProfiles(list: List<Profile>) = list.forEach { profiles[it.id] = it }
}
