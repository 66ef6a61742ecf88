/*
 * Maps a profile type to what its tab shows: a screen logger for tracking, a screen name, the
 * empty-state texts and whether the refine button appears. Every function is a stateless lookup on
 * the type. Types without their own case fall to a default.
 */
package com.zalvara.android.ui.matches.revamp

import android.content.Context
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.tracking.TrackingHelper

/** What differs between the lists the matches screen shows: their names, empty states and refine button. */
object MatchesTabConfig {
    class EmptyStateText(val title: String, val actionText: String)

    /**
     * isRefineFabEnabled checks only this set, so a type outside it, such as near_me or featured,
     * gets no refine button.
     */
    private val refinable = setOf(
        ProfileTypeConstants.matches, ProfileTypeConstants.recently_joined, ProfileTypeConstants.preferred,
        ProfileTypeConstants.broader, ProfileTypeConstants.reverse, ProfileTypeConstants.most_preferred,
        ProfileTypeConstants.search_by_criteria
    )

    /**
     * Only matches and recently_joined have a logger; every other type returns null, which callers
     * must handle.
     */
    fun getScreenLogger(type: ProfileTypeConstants): TrackingHelper.SCREENLOGGER? = when (type) {
        ProfileTypeConstants.matches -> TrackingHelper.SCREENLOGGER.MY_MATCHES
        ProfileTypeConstants.recently_joined -> TrackingHelper.SCREENLOGGER.NEW_MATCHES
        else -> null
    }

    /**
     * context is not read, so recently_joined gives "Matches - recently_joined".
     */
    fun getScreenName(context: Context?, type: ProfileTypeConstants): String = "Matches - ${type.name}"

    /** The empty list's line and its action, which leads to the list the member can look at instead. */
    fun getEmptyStateText(context: Context, type: ProfileTypeConstants): EmptyStateText = when (type) {
        ProfileTypeConstants.matches, ProfileTypeConstants.near_me ->
            EmptyStateText(context.getString(R.string.matches_empty_title), context.getString(R.string.matches_empty_action))
        ProfileTypeConstants.recently_joined ->
            EmptyStateText(context.getString(R.string.matches_empty_recently_joined), context.getString(R.string.matches_empty_my_matches))
        else -> EmptyStateText(context.getString(R.string.matches_empty_title), context.getString(R.string.matches_empty_search))
    }

    fun isRefineFabEnabled(type: ProfileTypeConstants): Boolean = type in refinable
}
