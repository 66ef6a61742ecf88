package liveevent

import fenterio.viewmodel.FenteRioContract
import com.zalvara.kmm.zalvara_live.presentation.zalvara_live.viewmodel.IFenteRioViewModel.CallEndReason

/** What the member (or the app) does on the live event's screen. */
sealed interface ProfileAction {
    /** Connect to the event [query] with the member's [token]. */
    data class Search(val query: String, val token: String?) : ProfileAction
    data object ElapsedTick : ProfileAction
    data object ReadyToJoin : ProfileAction
    data object Heartbeat : ProfileAction
    data object FindMatchRetry : ProfileAction
    data class Join(val name: String, val id: String) : ProfileAction
    /** The match-found card's countdown ran out: join the call with [profile]. */
    data class ConnectAction(val profile: FenteRioContract.MatchedProfile, val timer: FenteRioContract.ConnectTimer) : ProfileAction
    data class CallEnded(val callId: String, val isEnded: Boolean, val reason: CallEndReason) : ProfileAction
    data class CallEndReasons(val callId: String, val reasons: List<String>) : ProfileAction
    data object RetryAction : ProfileAction
    data object LeaveConfirm : ProfileAction
    data object Connect : ProfileAction
    data object CancelAction : ProfileAction
    data object AppKilled : ProfileAction
    data object LoggedOut : ProfileAction
}
