package app.matches.list

import android.os.Bundle
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import fragments.FragmentProvider

/** One tab of a profile-list section: its screen, title, the lists it shows and its screen's arguments. */
class TabItem(
    val fragmentProvider: FragmentProvider,
    val titleRes: String,
    val profileType: ProfileTypeConstants? = null,
    val additionalTypes: List<ProfileTypeConstants>? = null,
    val screen: INBOX_SCREEN? = null,
    val arguments: Bundle? = null,
) {
    /** A tab showing profile lists shows how many they hold. */
    val showCount get() = profileType != null || additionalTypes != null
}
