package com.zalvara.android.ui.profile.detail.data

/** Where the next page of a list starts: [page] of [totalCount] profiles, [limit_per_page] a page. */
data class Paginator(val key: String? = null, val page: Int = 1, val limit_per_page: Int = 20, val totalCount: Int = 0)

data class SearchInfo(val count: Int? = null, val gatedBannerData: Gated? = null)

data class NearMeLocation(val locality: String? = null, val type: String? = null)

/** One page of a profile list; the matches list also carries the most-preferred toggle's state. */
data class ProfileListPage(
    val profiles: List<Profile>? = null,
    val paginator: Paginator? = null,
    val featured: List<Profile>? = null,
    val search: SearchInfo? = null,
    val mostPreferenceSwitch: String? = null,
    val showMostPpToggleLayer: Boolean? = null,
    val mostPpRensatoCount: Int = 0,
    val isSystemTriggered: Boolean? = null,
    val nearMeLocation: NearMeLocation? = null,
    val nearMeBucketTransitionIndex: Int? = null
)

/** The first pages of several lists in one answer. */
data class MultiProfileListPage(
    val most_preferred: ProfileListPage? = null,
    val preferred: ProfileListPage? = null,
    val discoveryRecentlyJoinedViewed: ProfileListPage? = null,
    val discoveryRecentlyJoinedUnViewed: ProfileListPage? = null,
    val discoveryPremiumUnViewed: ProfileListPage? = null,
    val discoveryPremiumViewed: ProfileListPage? = null,
    val broaderUnViewed: ProfileListPage? = null,
    val broaderViewed: ProfileListPage? = null,
    val reverseViewed: ProfileListPage? = null,
    val reverseUnViewed: ProfileListPage? = null,
    val recentVisitorsUnViewed: ProfileListPage? = null,
    val ignoredUnViewed: ProfileListPage? = null,
    val blockedUnViewed: ProfileListPage? = null,
    val recentlyViewedUnViewed: ProfileListPage? = null
)
