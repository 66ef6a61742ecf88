/*
 * Decides which calling state the UI should show, using repository flags and the audio, camera and
 * phone-state permissions. invoke checks the hide conditions first. When video and calling are
 * both enabled it takes the banner path, otherwise the activation path, and it wraps the chosen
 * state in a CallStateResult. The companion holds an override and a prompted flag that every
 * instance shares for the life of the process.
 */
package app.voip

import android.Manifest
import app.voip.repository.VoipBannerRepository
import com.zalvara.android.ui.chat.meet.receivers.CallType

class CallStateResolver(private val voipBannerRepository: VoipBannerRepository): CallStateSupplier {
    /**
     * While the override is true, every invoke returns CallingHidden, until it is set back to
     * false.
     */
    companion object CallStateResolverCompanion {
        private var callingOverride = false
        fun setCallingOverride(value: Boolean) {
            callingOverride = value
        }
        private var permissionPrompted = false
    }

    override fun invoke(): CallStateResult {
        val callState = when{
            callingOverride || voipBannerRepository.shouldHideCalling() -> CallState.CallingHidden

            voipBannerRepository.isVideoEnabled() && voipBannerRepository.isCallingEnabled() -> resolveBannerState()

            else -> resolveCallingState()
        }
        return CallStateResult(callState)
    }

    private fun resolveBannerState() : CallState{
        val mic = voipBannerRepository.hasPermission(Manifest.permission.RECORD_AUDIO)
        val cam = voipBannerRepository.hasPermission(Manifest.permission.CAMERA)
        val phone = voipBannerRepository.hasPermission(Manifest.permission.READ_PHONE_STATE)
        return if (phone && mic){
            // The camera check is reached only when exactly one of the repository flag and the
            // in-memory flag is set. For example, when both are false on the first call, the
            // result is CallingReady and the in-memory flag is set. A second call with the
            // repository still false then gives CallingHidden if the camera is granted, or a Video
            // banner if not.
            if (voipBannerRepository.wasPermissionPrompted() xor permissionPrompted){
                if (cam) CallState.CallingHidden else CallState.ShowPermissionsBanner(CallType.Video)
            } else {
                permissionPrompted = true
                CallState.CallingReady
            }
        } else {
            when{
                !cam -> CallState.ShowPermissionsBanner(CallType.Voice)
                cam && (!phone || !mic) -> CallState.ShowPermissionsBanner(CallType.Video)
                else -> CallState.CallingHidden
            }
        }
    }

    private fun resolveCallingState(): CallState{
        // The repository is marked as checked on every pass through this path, before any
        // permission is read.
        voipBannerRepository.setCallingStateChecked(true)

        val mic = voipBannerRepository.hasPermission(Manifest.permission.RECORD_AUDIO)
        val cam = voipBannerRepository.hasPermission(Manifest.permission.CAMERA)
        val phone = voipBannerRepository.hasPermission(Manifest.permission.READ_PHONE_STATE)

        val isCalling = voipBannerRepository.isCallingEnabled()

        val videoEnabled = voipBannerRepository.isVideoEnabled()

        return when{

            !isCalling && voipBannerRepository.shouldHideActivation() -> CallState.CallingHidden
            !isCalling -> CallState.ActivateCalling(CallType.Voice)

            isCalling && (!mic || !phone) -> CallState.ShowPermissionsBanner(CallType.Voice)

            isCalling &&  mic && phone -> {if (!videoEnabled)
                CallState.ActivateCalling(CallType.Video)
            else {
                if (cam)  CallState.CallingHidden else CallState.ShowPermissionsBanner(CallType.Video)
            }}

            else -> CallState.CallingHidden
        }
    }
}
