package app.profile.pager

import androidx.lifecycle.LiveData
import app.actions.BaseView
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import eventtracking.TrackingView
import journey.EventJourney

/**
 * Component view model for profile detail screen
 */
interface ProfileDetailViewModel : BaseView, ResourceConsumer, DetailStateSource, TrackingView {

    /**
     * Provides the profile detail state to the UI
     */
    val state: LiveData<ProfileDetailState>

    /**
     * Navigation events come through their own stream, apart from getState, so observers handle
     * them independently.
     */
    val navigation: LiveData<NavigationState>

    fun refreshScreen()

    /**
     * Provides which navigation arrows are visible
     */
    val navigationIconState: LiveData<NavigationIconState>

    /**
     * @param pt specify the [ProfileTypeConstants] for which the details are to be shown
     * @param selectedProfileId the profile to show first
     * @param profileIds is list of profileIds
     * @param firstLoad whether only the given ids are shown (no list is loaded)
     * @param eventJourney for seeding to analytics
     */
    fun loadProfiles(
        pt: ProfileTypeConstants,
        selectedProfileId: String?,
        profileIds: List<String>?,
        firstLoad: Boolean,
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
    val carouselData: LiveData<List<String>>

    /**
     * Results of the options menu's actions (block, report...).
     */
    fun getActionResponse(): LiveData<Resource<String>>

    /** The options menu of the profile shown. */
    val currentProfileIdLiveData: LiveData<List<ProfileMenu>>

}
