/*
 * A list item for a banner whose text may be null.
 */
package com.zalvara.android.data.network.models

import items.DisplayableItem

data class BannerData(val text: String?) : DisplayableItem
