package liveevent

import com.zalvara.kmm.zalvara_live.presentation.zalvara_live.viewmodel.IFenteRioViewModel.EventEndReason
import com.zalvara.kmm.zalvara_live.presentation.zalvara_live.viewmodel.IFenteRioViewModel.FindMatchLabels

/** What the live event's screen shows. Times are the socket's, in seconds. */
sealed interface LiveContract {
    /** Before the member is ready; [time] is the last time the socket reported, null before any. */
    data class Idle(val time: Long?, val isReady: Boolean = false) : LiveContract
    data class Waiting(val time: Long) : LiveContract
    data class Elapsed(val time: Long) : LiveContract
    /** Counting down to [endSeconds] before searching starts. */
    data class Countdown(val endSeconds: Long) : LiveContract
    data class FindingMatch(val label: FindMatchLabels, val showCancel: Boolean = true) : LiveContract
    /** Searching for the member [mid]; the wait ends at [timeout] (epoch millis). */
    data class SearchingState(val mid: String, val timeout: Long, val gender: String) : LiveContract
    /** Matched with the member named [name]; [id] is their call session. */
    data class Matched(val name: String, val id: String) : LiveContract
    data class Joining(val name: String, val id: String) : LiveContract
    data object Calling : LiveContract
    data class Rejected(val callId: String) : LiveContract
    data class Ended(val isCallEnded: Boolean, val reason: EventEndReason) : LiveContract
}
