package com.zalvara.android.model.daily_recommendation

import androidx.lifecycle.LiveData
import com.zalvara.android.data.network.soa_api.dr.DailyRecommendations
import com.zalvara.android.data.retrofitwrapper.Resource

/** The member's recommendations of the day. */
interface IDailyRecommendationRepo {
    fun getRecommendations(): LiveData<Resource<DailyRecommendations>>

    /** Loads today's recommendations on the calling thread. */
    fun refresh()

    fun markSkipped(profileId: String)

    fun markAllSeen()
}
