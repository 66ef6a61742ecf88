package com.zalvara.android.ui.matches.revamp

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** How many placeholder cards stand in for a list while its first page loads: one row for the featured carousel. */
object CarouselPlaceholderProvider {
    fun get(type: ProfileTypeConstants): Int = if (type == ProfileTypeConstants.featured) 1 else 3
}
