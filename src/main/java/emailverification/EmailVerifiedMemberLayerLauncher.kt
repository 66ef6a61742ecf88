package emailverification

import androidx.fragment.app.FragmentManager
import com.zalvara.android.data.preference.IPreferenceHelper

/**
 * Docks the confirm-email layer and keeps when it did, so it comes back a day later. The layer's screen is not in
 * the tree yet, so only its being shown is kept.
 */
class EmailVerifiedMemberLayerLauncher(private val prefs: IPreferenceHelper) {
    fun launch(fragmentManager: FragmentManager) {
        prefs.emailVerificationDockShownTimeStamp = System.currentTimeMillis()
    }
}
