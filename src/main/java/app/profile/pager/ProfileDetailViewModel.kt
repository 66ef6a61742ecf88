package app.profile.pager

import androidx.lifecycle.LiveData
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import base.BaseView
import base.GlobalBroadcast
import journey.EventJourney

/**
 * Component view model for profile detail screen
 */
interface ProfileDetailViewModel : BaseView, ResourceConsumer, TitleSource, DetailStateSource,
    GlobalBroadcast {

    /**
     * Provides the profile detail state to the UI
     */
    fun getState(): LiveData<ProfileDetailState>

    /**
     * Navigation events come through their own stream, apart from getState, so observers handle
     * them independently.
     */
    fun getNavigation(): LiveData<NavigationState>

    fun refreshScreen()

    /**
     * Provides which navigation arrows are visible
     */
    fun getNavigationIconState(): LiveData<NavigationIconState>

    /**
     * @param pt specify the [ProfileTypeConstants] for which the details are to be shown
     * @param title is the title for screen
     * @param profileIds is list of profileIds
     * @param showAll whether all profiles are shown
     * @param eventJourney for seeding to analytics
     */
    fun loadProfiles(
        pt: ProfileTypeConstants,
        title: String,
        profileIds: List<String>,
        showAll: Boolean,
        eventJourney: EventJourney
    )

    /**
     * @param position is carousel position on which user clicks
     */
    fun onProfileSelected(
        position: Int,
        pt: ProfileTypeConstants
    )

    fun onClose()

    /**
     * Carousel contents are exposed as profile id strings and observed separately from the detail
     * state.
     */
    fun getCarouselData(): LiveData<List<String>>

}
