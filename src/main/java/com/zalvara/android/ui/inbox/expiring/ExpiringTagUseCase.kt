package com.zalvara.android.ui.inbox.expiring

import com.zalvara.android.ui.profile.detail.data.Profile

/** The expiring tag shows on a profile whose pending invitation to the member is running out. */
class ExpiringTagUseCase {
    private var profile: Profile? = null

    fun setProfile(profile: Profile) {
        this.profile = profile
    }

    fun canShowTag(): Boolean = profile?.relationshipActions?.run {
        expiryStatus?.takeIf { it != "not_expiring" } != null && contactStatus in setOf("profile_contacted", "profile_filtered_contacted")
    } == true
}
