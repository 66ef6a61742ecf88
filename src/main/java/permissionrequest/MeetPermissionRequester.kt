package permissionrequest

import android.Manifest
import com.zalvara.android.ui.chat.meet.receivers.CallType
import permissions.PermissionHelper

/** Asks for what a meet call needs: microphone and phone state, and the camera for video. */
object MeetPermissionRequester {
    private const val MEET_PERMISSION_REQUEST = 301

    fun requestPermission(permissionHelper: PermissionHelper, callback: PermissionHelper.PermissionCallback, callType: CallType) {
        val voice = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        permissionHelper.setCallback(callback)
        permissionHelper.requestPermissions(if (callType == CallType.Video) voice + Manifest.permission.CAMERA else voice, MEET_PERMISSION_REQUEST)
    }
}
