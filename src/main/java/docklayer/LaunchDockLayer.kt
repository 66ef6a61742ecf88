package docklayer

import com.zalvara.android.data.preference.IPreferenceHelper
import verification.BecomeVerifiedMemberLayerLauncher

sealed class DockLayerState

object BecomeVerifiedLayerState : DockLayerState()

object EmailVerifiedLayerState : DockLayerState()

object NoDockLayer : DockLayerState()

/**
 * The verification layer the near-me tab docks: becoming a verified member, once a process, while no ID proof is
 * verified; else confirming the email, once a day.
 */
class LaunchDockLayer(private val prefs: IPreferenceHelper) {
    fun getLaunchState(): DockLayerState = when {
        !BecomeVerifiedMemberLayerLauncher.shown && prefs.aadharVerifiedProofs.trim('[', ']').isEmpty() -> BecomeVerifiedLayerState
        System.currentTimeMillis() - prefs.emailVerificationDockShownTimeStamp >= DAY_MS -> EmailVerifiedLayerState
        else -> NoDockLayer
    }

    private companion object {
        const val DAY_MS = 24 * 60 * 60 * 1000L
    }
}
