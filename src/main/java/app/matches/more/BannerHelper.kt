package app.matches.more

import app.profile.detail.ProfileDetailViewModelApi
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.isRvGated
import items.DisplayableItem

/** The recent visitors a free member may not see yet leave the carousel; one upgrade banner stands for them. */
class BannerHelper(private val repo: ProfileDetailViewModelApi) : RvGatingCarouselBannerHelper {
    override fun filterProfiles(ids: List<ProfileId>, type: ProfileTypeConstants): List<DisplayableItem> {
        if (type != ProfileTypeConstants.recent_visitors) return ids
        val gated = ids.filter { repo.getProfileNow(it.id)?.profileFlags.isRvGated() }.toSet()
        return if (gated.isEmpty()) ids else ids - gated + RvGatedBanner(gated.size)
    }
}
