package com.zalvara.android.ui.matches.revamp

import com.zalvara.android.ui.profile.detail.data.Profile
import items.DisplayableItem

/** A premium member's profile in the list's premium carousel. */
data class PremiumItem(val profile: Profile) : DisplayableItem
