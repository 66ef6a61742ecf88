/*
 * Four cases: the launch banner, nothing shown, or a permission prompt or denial for the given
 * call type.
 */
package optin

import com.zalvara.android.ui.chat.meet.receivers.CallType

/** Which meet opt-in banner shows. */
sealed class BannerState {
    object Launch : BannerState()
    object Hidden : BannerState()
    data class PermissionPrompt(val callType: CallType) : BannerState()
    data class PermissionDenied(val callType: CallType) : BannerState()
}
