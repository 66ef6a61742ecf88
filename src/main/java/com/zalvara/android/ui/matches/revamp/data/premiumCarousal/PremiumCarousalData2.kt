/*
 * Wraps a list of PremiumItem values so they can be shown as a single DisplayableItem.
 */
package com.zalvara.android.ui.matches.revamp.data.premiumCarousal

import items.DisplayableItem
import com.zalvara.android.ui.matches.revamp.PremiumItem

data class PremiumCarousalData2 (val premiumList: List<PremiumItem>) : DisplayableItem
