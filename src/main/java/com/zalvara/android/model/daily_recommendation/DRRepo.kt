package com.zalvara.android.model.daily_recommendation

import com.zalvara.android.data.preference.PreferenceUtil

/** The daily recommendations of the logged-in member. */
class DRRepo(private val preferenceUtil: PreferenceUtil) {

    /**
     * Drops the recommendations kept for the previous session, so the next read loads the
     * current member's list.
     */
    fun refresh() {
        preferenceUtil.setPreference(KEY_DR_CACHE, null)
    }

    private companion object {
        const val KEY_DR_CACHE = "dr_cache"
    }
}
