package com.zalvara.android.model.daily_recommendation

import app.profile.detail.ProfileDetailViewModelApi

/** Today's recommendations and what the member did with them. */
class DailyRecommendationUseCase(private val repo: IDailyRecommendationRepo, profileRepo: ProfileDetailViewModelApi) {
    fun getRecommendations() = repo.getRecommendations()

    fun markSkipped(profileId: String) = repo.markSkipped(profileId)

    fun markAllSeen() = repo.markAllSeen()
}
