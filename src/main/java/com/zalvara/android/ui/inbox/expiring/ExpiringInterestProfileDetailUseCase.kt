package com.zalvara.android.ui.inbox.expiring

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.profile.detail.data.Profile

/** The expiring coach mark on a profile page: shown once on the device, for an invitation that can expire. */
class ExpiringInterestProfileDetailUseCase(private val preferenceHelper: IPreferenceHelper) {

    fun canShowCoachMarkForProfileDetail(profile: Profile): Boolean =
        profile.isEligibleContactStateToShowExpiring &&
            preferenceHelper.getExpiringInterestPreference().values[ExpiringCache.DETAIL_COACHMARK.name] != true

    fun markProfileDetailCoachMarkAsShown() = preferenceHelper.getExpiringInterestPreference().let {
        preferenceHelper.setExpiringInterestPreference(it.copy(values = it.values + (ExpiringCache.DETAIL_COACHMARK.name to true)))
    }
}
