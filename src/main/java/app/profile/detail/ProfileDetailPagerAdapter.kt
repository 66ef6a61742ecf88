/*
 * Creates a ProfileDetailFragment2 page for each profile id held by BasePagerAdapter, passing
 * along the profile type, event journey and deeplink flag.
 */
package app.profile.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zalvara.android.ui.profile.detail.ProfileDetailFragment2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney

class ProfileDetailPagerAdapter(
    fm: FragmentManager,
    typeList: List<String>,
    profileType: ProfileTypeConstants,
    eventJourney: EventJourney,
    private val isFromVisibilityDeeplink: Boolean,
    scrollZoomIn: Boolean,
    private var sectionTypeToOpen: String?,
    private var targetProfileId: String?,
) : BasePagerAdapter(fm, typeList, profileType, eventJourney) {

    override fun getItem(i: Int): Fragment {
        var triggerSectionType: String? = null
        // The section to open is handed only once, to the target profile's page
        if (profileIds()[i] == targetProfileId) {
            triggerSectionType = sectionTypeToOpen
            sectionTypeToOpen = null
        }
        val fragment = ProfileDetailFragment2.newInstance(
            profileIds()[i],
            profileType(),
            eventJourney(),
            isFromVisibilityDeeplink,
            triggerSectionType
        )
        return fragment
    }
}
