package com.zalvara.android.ui.matches

import app.di3.InjectorHolder
import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** Samples of the member's matches kept on the device, for the footers that suggest them. */
class MatchesSampleProvider {
    fun getProfiles(count: Int): List<MiniProfileData> = runBlocking(Dispatchers.IO) {
        val repo = InjectorHolder.injector.getProfileDetailRepo()
        repo.getProfileTypes(ProfileTypeConstants.matches).asSequence().mapNotNull { repo.getProfileNow(it)?.toMiniData() }.take(count).toList()
    }
}
