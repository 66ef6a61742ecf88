/*
 * The states the calling UI can be in; the two data classes also carry the call type they apply
 * to.
 */
package app.voip

import com.zalvara.android.ui.chat.meet.receivers.CallType

sealed class CallState {
    object CallingReady: CallState()
    object CallingHidden: CallState()
    data class ActivateCalling(val callType: CallType): CallState()
    data class ShowPermissionsBanner(val callType: CallType): CallState()
}
