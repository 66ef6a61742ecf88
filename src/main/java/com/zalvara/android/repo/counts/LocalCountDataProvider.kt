/*
 * Keeps the latest count for each profile type in memory and serves them by list, either at once
 * or as a flow.
 */
package com.zalvara.android.repo.counts

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class LocalCountDataProvider {

    private val counts = MutableStateFlow<Map<ProfileTypeConstants, CountsResult>>(emptyMap())

    fun saveCounts(newCounts: Map<ProfileTypeConstants, CountsResult>) {
        // Merges the new counts: new types are added, repeated types are replaced and others are
        // kept. For example, {A:3} plus {A:5, B:1} gives {A:5, B:1}.
        counts.update { it + newCounts }
    }

    fun loadCounts(list: List<ProfileTypeConstants>): Map<ProfileTypeConstants, CountsResult> = pick(counts.value, list)

    /** [list]'s counts held, again each time one of them changes (a list's page load reports its total). */
    fun observeCounts(list: List<ProfileTypeConstants>): Flow<Map<ProfileTypeConstants, CountsResult>> =
        counts.map { pick(it, list) }.distinctUntilChanged()

    /**
     * Types with no saved count are left out rather than given zero.
     */
    private fun pick(held: Map<ProfileTypeConstants, CountsResult>, list: List<ProfileTypeConstants>) =
        list.mapNotNull { type -> held[type]?.let { type to it } }.toMap()
}
