package com.zalvara.android.model.daily_recommendation

import addon.DrAddonUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.network.soa_api.dr.DailyRecommendations
import com.zalvara.android.data.network.soa_api.dr.DrAddOn
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.feature.dr_addons.DrAddOnType
import java.time.LocalDate
import journey.EventJourney

/** Today's recommendations as the tab shows them: the profiles with their add-on pages, or a placeholder. */
class DailyRecommendationViewModel(
    private val useCase: DailyRecommendationUseCase,
    private val preferenceHelper: IPreferenceHelper,
    private val drAddonUseCase: DrAddonUseCase
) : ViewModel() {
    private val state = MediatorLiveData<DRStates>().apply { value = DRStates.Loading }
    private var profiles: List<String> = emptyList()
    private var addOns = emptyList<DrAddOn>()
    private var items: List<String> = emptyList()
    private val actioned = mutableSetOf<String>()
    private var lastActionPosition = -1

    /** Position among today's profiles, add-on pages not counted. */
    var currentPosition = 0

    /** Milliseconds until the next day's recommendations. */
    var timeLeft = 0L
        private set

    /** Today's profiles not yet acted on or skipped. */
    val valueForTab get() = profiles.count { it !in actioned }

    init {
        state.addSource(useCase.getRecommendations()) { resource ->
            if (resource.status == Status.SUCCESS) resource.data?.let(::show)
        }
    }

    fun getState(): LiveData<DRStates> = state

    private fun show(today: DailyRecommendations) {
        profiles = today.profiles
        addOns = today.addOns
        timeLeft = today.timeLeft
        items = drAddonUseCase.withAddOns(profiles, addOns)
        actioned.clear()
        actioned += today.actioned
        state.value = when {
            // The day shown once keeps its page when it is delivered again; the mark counts from the next opening.
            profiles.isEmpty() -> if (state.value !is DRStates.NoRecommendation && preferenceHelper.getPreference(NO_DR_VIEWED) == LocalDate.now().toString())
                DRStates.NoRecommendationWithSearch(today.timeLeft) else DRStates.NoRecommendation(today.timeLeft)
            valueForTab == 0 -> DRStates.ViewedAll
            else -> {
                currentPosition = profiles.indexOfFirst { it !in actioned }
                DRStates.ShowProfiles(items, positionWithAddOn(currentPosition))
            }
        }
    }

    fun isAddOn(id: String) = drAddonUseCase.isAddOn(id)

    /** The profile position of the page at [position] of the list with add-ons. */
    fun positionWithoutAddOn(position: Int) = items.take(position).count { !isAddOn(it) }

    /** The page of the list with add-ons that shows profile number [position]; -1 for no such profile. */
    fun positionWithAddOn(position: Int) = items.indices.filter { !isAddOn(items[it]) }.getOrElse(position) { -1 }

    fun resetLastActionPosition() {
        lastActionPosition = -1
    }

    fun onProfileActionPerformed(profileId: String, eventJourney: EventJourney) {
        actioned += profileId
        lastActionPosition = items.indexOf(profileId)
    }

    /** Only a profile page not acted on or skipped yet may be marked skipped. */
    fun canMarkAsSkip(position: Int) =
        position in items.indices && position != lastActionPosition && !isAddOn(items[position]) && items[position] !in actioned

    fun markAsSkipped(profileId: String, eventJourney: EventJourney) {
        actioned += profileId
        useCase.markSkipped(profileId)
    }

    fun seenAllTodaysProfile() {
        actioned += profiles
        useCase.markAllSeen()
        state.value = DRStates.ViewedAllNow
    }

    /** The no-recommendation page was seen today: until tomorrow search is offered with it. */
    fun markNoDRViewed() {
        preferenceHelper.setPreference(JsonObject().apply { addProperty(NO_DR_VIEWED, LocalDate.now().toString()) }.toString())
    }

    /** Drops the add-on page of [type] and shows the list again at [position]. */
    fun removeAddOn(position: Int, type: DrAddOnType) {
        addOns = addOns.filter { it.type != type.name }
        items = drAddonUseCase.withAddOns(profiles, addOns)
        if (items.isNotEmpty()) state.value = DRStates.ShowProfiles(items, position.coerceIn(0, items.size - 1))
    }

    private companion object {
        const val NO_DR_VIEWED = "no_dr_viewed"
    }
}
