package com.zalvara.android.repo.counts

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** The total of each profile list, as its last page load reported it, kept with the app's other counts. */
class ProfileListCountRepo(private val counts: LocalCountDataProvider) {
    fun getCount(type: ProfileTypeConstants): CountsResult? = counts.loadCounts(listOf(type))[type]

    fun setCount(type: ProfileTypeConstants, count: CountsResult) = counts.saveCounts(mapOf(type to count))
}
