package parentactions

import com.zalvara.android.ui.chat.meet.receivers.CallType

/** What the meet opt-in banner asks of the screen hosting it. */
interface ParentActions {
    fun setHasShownLaunchBanner()
    fun openSettingsBottomSheet(callType: CallType)
}
