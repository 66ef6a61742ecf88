package com.zalvara.android.data.network.models

import items.DisplayableItem

/** The banner in a free member's list that offers the upgrade to premium. */
class UpgradeBannerData : DisplayableItem
