/*
 * Swaps a list's gated profiles for items, including an RvGatedBanner that counts them.
 */
package app.matches.more

import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.DisplayableItem

interface RvGatingCarouselBannerHelper {
    fun filterProfiles(ids: List<ProfileId>, type: ProfileTypeConstants): List<DisplayableItem>
}

data class RvGatedBanner(val count: Int) : DisplayableItem
