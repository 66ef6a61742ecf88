package com.zalvara.android.ui.matches.revamp.data.premiumCarousal

import items.DisplayableItem

/** The premium carousel's last card: all the premium matches. */
object PremiumCarousalLoadMoreData : DisplayableItem
