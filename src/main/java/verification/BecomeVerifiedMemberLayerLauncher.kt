package verification

import androidx.fragment.app.FragmentManager

/**
 * Docks the become-verified-member layer once a process. The layer itself (the digital-ID area's
 * BecomeVerifiedMemberLayerFragment) is not in the build yet, so only its being shown is kept.
 */
class BecomeVerifiedMemberLayerLauncher {
    fun launch(fragmentManager: FragmentManager) {
        shown = true
    }

    companion object {
        var shown = false
    }
}
