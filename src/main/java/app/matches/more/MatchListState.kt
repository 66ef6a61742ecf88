/*
 * Defines every state MoreMatchViewModel posts to its UI-state stream: navigation to a profile,
 * the active profile type, an error title and message, a loading flag, the full viewed list with
 * its total, and empty.
 */
package app.matches.more

import items.ProfileDetail
import journey.EventJourney
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

sealed class MatchListState

data class ProfileIdNavigation(val profileId: String, val profileType: ProfileTypeConstants, val eventJourney: EventJourney) :
    MatchListState()

data class ProfileTypeState(val profileType: ProfileTypeConstants) : MatchListState()

data class ErrorMessageState(val title: String?, val message: String?) : MatchListState()

data class GlobalBroadcast(val showLoading: Boolean) : MatchListState()

data class ViewAllState(val profiles: List<ProfileDetail>, val message: String, val totalItems: Int) :
    MatchListState()

object EmptyState : MatchListState()
