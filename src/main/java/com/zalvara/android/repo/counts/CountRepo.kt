/*
 * Serves count lookups. fetchCounts runs a remote sync and then reads the local provider, while
 * getCounts and observeCounts read locally without making any request.
 */
package com.zalvara.android.repo.counts

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

class CountRepo(
    private val countRemoteProvider: CountRemoteDataProvider,
    private val countLocalProvider: LocalCountDataProvider
) {

    /**
     * The local read happens after sync returns, whether or not the request succeeded.
     */
    suspend fun fetchCounts(list: List<ProfileTypeConstants>): Map<ProfileTypeConstants, CountsResult> {
        countRemoteProvider.sync(list = list)
        return countLocalProvider.loadCounts(list = list)
    }

    fun getCounts(types: List<ProfileTypeConstants>): Map<ProfileTypeConstants, CountsResult> {
        return countLocalProvider.loadCounts(list = types)
    }

    fun observeCounts(types: List<ProfileTypeConstants>) = countLocalProvider.observeCounts(types)
}
