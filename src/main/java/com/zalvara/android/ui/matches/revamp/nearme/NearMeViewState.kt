package com.zalvara.android.ui.matches.revamp.nearme

/** What the near-me priming layer shows: loading, the server's answer on location, or an error. */
sealed class NearMeViewState

object NearMeLoadingState : NearMeViewState()

data class NearMeResultState(val isLocationAllowed: Boolean) : NearMeViewState()

data class NearMeErrorState(val title: String, val message: String) : NearMeViewState()
