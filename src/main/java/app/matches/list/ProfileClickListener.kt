package app.matches.list

import android.view.View
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney

/** Opens a profile tapped in a list; the card view is the shared element of the transition. */
interface ProfileClickListener {
    fun onProfileClick(
        profileCard: View,
        profileId: String,
        position: Int,
        profileType: ProfileTypeConstants,
        eventJourney: EventJourney? = null,
        scrollToPrefs: Boolean = false
    )
}
