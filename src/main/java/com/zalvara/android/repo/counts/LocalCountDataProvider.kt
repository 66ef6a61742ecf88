package com.zalvara.android.repo.counts

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import java.util.concurrent.ConcurrentHashMap

class LocalCountDataProvider {

    private val counts = ConcurrentHashMap<ProfileTypeConstants, CountsResult>()

    fun saveCounts(newCounts: Map<ProfileTypeConstants, CountsResult>) {
        counts.putAll(newCounts)
    }

    fun loadCounts(list: List<ProfileTypeConstants>): Map<ProfileTypeConstants, CountsResult> =
        list.mapNotNull { type -> counts[type]?.let { type to it } }.toMap()
}
