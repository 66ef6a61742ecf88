package com.zalvara.android.data.network.soa_api.matches

/** Whether the member dismissed the matches list's nudge. */
data class NudgeDismissedResponse(val dismissed: Boolean)
