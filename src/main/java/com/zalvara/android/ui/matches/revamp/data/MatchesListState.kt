package com.zalvara.android.ui.matches.revamp.data

import profile.card.adapter.MiniProfileCardData

/** What the matches list shows or is asked to show besides its items. */
sealed class MatchesListState

data class LoadingState(val loading: Boolean) : MatchesListState()

data class ErrorState(val header: String, val message: String) : MatchesListState()

data class SuccessState(val isRefined: Boolean) : MatchesListState()

/** A free member's accepted interest turned into a match: the celebration for [profile]. */
data class ShowFreeItsAMatch(val profile: MiniProfileCardData) : MatchesListState()

object ShowMyMatchesNudgeState : MatchesListState()

object ShowSwitcherTooltip : MatchesListState()

object ShowRedirectionNewMatchesToMyMatches : MatchesListState()

data class ShowZalveTiaView(val profileId: ProfileId) : MatchesListState()

data class ShowZalveTiaViewWithCustomPositionCard(val profileId: ProfileId) : MatchesListState()

/** No similar profiles for [profileId]; [notifyUser] when the member asked for them. */
data class ZalveTiaNotAvailable(val profileId: ProfileId, val notifyUser: Boolean) : MatchesListState()
