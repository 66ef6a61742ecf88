/*
 * Checks where ProfileListBannerDecorator puts items into a list of ProfileIds. For a premium
 * member the given banners are placed in turns; a free member with no banners gets one
 * UpgradeBannerData. The gated data stored in preferences decides whether recent_visitors keeps
 * its list unchanged.
 */
package com.zalvara.android.ui.matches.revamp

import com.google.gson.Gson
import com.zalvara.android.data.network.models.UpgradeBannerData
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.model.relationship.MembershipTagEnum
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.Gated
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.DisplayableItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileListBannerDecoratorTest {
    private val prefs = AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication())

    /**
     * Ids ZLV0 to ZLV{count−1}; the lists compare equal by value across calls.
     */
    private fun profiles(count: Int) = List(count) { ProfileId("ZLV$it") }

    /**
     * The banners differ only by identity; toString makes failure messages readable.
     */
    private fun banner(text: String) = object : DisplayableItem {
        override fun toString() = text
    }

    @Test
    fun bannersGoBeforeTheFourthProfileThenAfterEveryTwentyTakingTurns() {
        val (a, b) = banner("A") to banner("B")
        val list = ProfileListBannerDecorator(MembershipTagEnum.PREMIUM, prefs)
            .insertProfileBanners(profiles(45), listOf(a, b), ProfileTypeConstants.matches)
        // 45 profiles plus 2 banners give 47 items. The first banner sits at index 3, before the
        // fourth profile; the second sits at 24, after twenty more profiles (indices 4–23). b
        // comes first, then a.
        assertEquals(47, list.size)
        assertEquals(listOf(3 to b, 24 to a), list.withIndex().filter { it.value !is ProfileId }.map { it.index to it.value })
        assertEquals(profiles(45), list.filterIsInstance<ProfileId>())
    }

    @Test
    fun aFreeMemberWithoutBannersGetsTheUpgradeBannerUnlessMostRecentVisitorsAreBlurred() {
        val free = ProfileListBannerDecorator(MembershipTagEnum.FREE, prefs)
        // With five profiles the upgrade banner goes to index 3; with only two it goes to index 2,
        // the end of the list.
        assertEquals(3, free.insertProfileBanners(profiles(5), null, ProfileTypeConstants.matches).indexOfFirst { it is UpgradeBannerData })
        assertEquals(2, free.insertProfileBanners(profiles(2), emptyList(), ProfileTypeConstants.matches).indexOfFirst { it is UpgradeBannerData })
        // A premium member with no banners and no list type gets the list back unchanged.
        assertEquals(profiles(5), ProfileListBannerDecorator(MembershipTagEnum.PREMIUM, prefs).insertProfileBanners(profiles(5), null, null))

        // Once gated data with blurProfiles 5 is stored, recent_visitors gets no upgrade banner,
        // while matches still gets one (5 + 1 = 6 items).
        prefs.rvGatedBannerData(Gson().fromJson("{\"blurProfiles\":5,\"profilesCount\":16}", Gated::class.java))
        assertEquals(profiles(5), free.insertProfileBanners(profiles(5), null, ProfileTypeConstants.recent_visitors))
        assertEquals(6, free.insertProfileBanners(profiles(5), null, ProfileTypeConstants.matches).size)
    }
}
