/*
 * Adds banners to a list of displayable profile items and returns a new list, leaving the input
 * list unchanged. insertProfileBanners either spaces the supplied banners between ProfileId
 * entries or, when there is nothing to space, may add one upgrade banner for FREE members,
 * depending on the gated counts read through the preference helper. addFenteRioBanner and
 * addHeaderCards put items at the front, and a companion flag shared by all instances turns both
 * off.
 */
package com.zalvara.android.ui.matches.revamp

import com.zalvara.android.data.network.models.UpgradeBannerData
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.model.relationship.MembershipTagEnum
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.Gated
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.DisplayableItem
import fenterio.FenteRioBannerType

class ProfileListBannerDecorator(
    private val membershipTagEnum: MembershipTagEnum,
    appPreferenceHelper: IPreferenceHelper
) {
    private val preferenceHelper: IPreferenceHelper = appPreferenceHelper

    fun insertProfileBanners(
        mainList: List<DisplayableItem>,
        list: List<DisplayableItem>?,
        profileType: ProfileTypeConstants?
    ): List<DisplayableItem> {
        val mutableList = mainList.toMutableList()
        val bannerList = list
        // j starts at 1, so three banners cycle through indices 1, 2, 0, 1; offset starts at 20,
        // so the first ProfileId at index 3 or later gets a banner right away.
        var j = 1
        var offset = 20
        if (mutableList.isEmpty() || bannerList.isNullOrEmpty()) {
            // Without banners to interleave, free members get an upgrade banner.
            if (membershipTagEnum == MembershipTagEnum.FREE && shouldShowUpgradeBanner(profileType)) {
                val upgradeBannerData = UpgradeBannerData()
                // Lists with fewer than four items get the upgrade banner at the end; longer lists
                // get it at index 3.
                if (mutableList.size < 4) {
                    mutableList.add(mutableList.size, upgradeBannerData)
                } else {
                    mutableList.add(3, upgradeBannerData)
                }
            }
        } else {
            val bannerListSize = bannerList.size
            if (mutableList.size == 1) {
                mutableList.add(1, bannerList[1 % bannerListSize])
            } else if (mutableList.size > 3) {
                val buffer = 3
                // The range is fixed at the starting size, so items pushed past it by insertions
                // are not visited; lists of two or three items get no banners.
                for (i in buffer until mutableList.size) {
                    if (mutableList[i] is ProfileId) {
                        // Inserting at i pushes the ProfileId to i+1, where it counts as 1 after
                        // the reset to -1 and the increment, so each banner is followed by 20
                        // ProfileIds before the next one.
                        if (offset == 20) {
                            mutableList.add(i, bannerList[j % bannerListSize])
                            j++
                            offset = -1
                        }
                        offset++
                    }
                }
            }
        }
        return mutableList.toList()
    }

    private fun shouldShowUpgradeBanner(profileType: ProfileTypeConstants?): Boolean {
        val bannerData: Gated? = preferenceHelper.rvGatedBannerData()
        val blurProfilesCount = bannerData?.getBlurProfiles() ?: 0
        val blurProfiles = bannerData?.getProfilesCount() ?: 0
        // Hides the banner only on recent_visitors, when getBlurProfiles is positive and
        // getProfilesCount exceeds it by more than 10; for example, 5 and 20 give 15 and hide it,
        // and missing data counts as zero.
        return if (blurProfilesCount > 0 && blurProfiles - blurProfilesCount > 10 && profileType == ProfileTypeConstants.recent_visitors) {
            false
        } else true
    }

    fun addFenteRioBanner(
        list: List<DisplayableItem>,
        fenteRioBannerType: FenteRioBannerType
    ): List<DisplayableItem> {
        if (list.isNotEmpty() && !bannerDisabled) {
            return listOf(fenteRioBannerType) + list
        }
        return list
    }

    /** The header cards go on top of a non-empty list, unless banners are disabled. */
    fun addHeaderCards(list: List<DisplayableItem>, cards: List<DisplayableItem>): List<DisplayableItem> =
        if (list.isNotEmpty() && !bannerDisabled) cards + list else list

    companion object {
        private var bannerDisabled = false
        fun setBannerDisabled(disabled: Boolean) {
            bannerDisabled = disabled
        }
    }
}
