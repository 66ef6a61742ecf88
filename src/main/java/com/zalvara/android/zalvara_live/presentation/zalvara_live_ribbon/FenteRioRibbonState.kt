package com.zalvara.android.zalvara_live.presentation.zalvara_live_ribbon

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import fenterio.viewmodel.FenteRioContract
import liveevent.LiveContract

/** The live event the member is in, for the ribbons of other screens: what it is doing and the intent that reopens it. */
object FenteRioRibbonState {
    val state = MutableLiveData<FenteRioContract?>()
    var eventIntent: Intent? = null

    /** Follows the event screen's [state]; an ended event takes the ribbon away. */
    fun update(state: LiveContract, eventIntent: Intent) {
        this.eventIntent = eventIntent
        this.state.value = when (state) {
            is LiveContract.Countdown -> FenteRioContract.FirstMeetingCountdown(state.endSeconds)
            is LiveContract.FindingMatch -> FenteRioContract.FindingMatch(state.label)
            is LiveContract.SearchingState -> FenteRioContract.SearchingState(state.timeout)
            is LiveContract.Matched, is LiveContract.Joining -> FenteRioContract.MatchFound
            is LiveContract.Ended -> null
            else -> this.state.value
        }
    }
}
