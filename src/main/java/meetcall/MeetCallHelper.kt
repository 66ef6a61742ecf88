package meetcall

import androidx.fragment.app.Fragment
import com.zalvara.android.ui.chat.meet.GetProfilesForCall
import com.zalvara.android.ui.chat.meet.IZalvaraMeetRepo
import com.zalvara.android.ui.chat.meet.utils.checkAllMeetPermissionsGranted
import meetstate.MeetCallState

/**
 * Places an allowed meet call once the member granted what calls need (the chat list asks for them); a refused
 * request pitches premium.
 */
object MeetCallHelper {
    fun startCall(
        fragment: Fragment,
        state: MeetCallState,
        getProfilesForCall: GetProfilesForCall,
        repo: IZalvaraMeetRepo,
        callType: String,
        onCallPlaced: () -> Unit,
        onPremiumPitch: () -> Unit,
        onPermissionGranted: () -> Unit,
        onPermissionMissing: () -> Unit = {}
    ) {
        when {
            !state.isSuccess() -> onPremiumPitch()
            fragment.requireContext().checkAllMeetPermissionsGranted() -> {
                onPermissionGranted()
                repo.startCall(getProfilesForCall(state.getProfileId()), callType)
                onCallPlaced()
            }
            else -> onPermissionMissing()
        }
    }
}
