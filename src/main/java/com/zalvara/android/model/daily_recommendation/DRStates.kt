package com.zalvara.android.model.daily_recommendation

/** What the daily-recommendation tab shows. */
sealed class DRStates {
    object Loading : DRStates()

    /** Today's [ids] (profiles and add-on pages), opened at [currentPosition]. */
    data class ShowProfiles(val ids: List<String>, val currentPosition: Int) : DRStates()

    /** Every profile of the day was acted on before this visit. */
    object ViewedAll : DRStates()

    /** The member went through the last profile of the day just now. */
    object ViewedAllNow : DRStates()

    /** No recommendations today; the next ones come in [timeLeft] ms. */
    data class NoRecommendation(val timeLeft: Long) : DRStates()

    /** No recommendations today, the member has already seen that; search is offered meanwhile. */
    data class NoRecommendationWithSearch(val timeLeft: Long) : DRStates()
}
