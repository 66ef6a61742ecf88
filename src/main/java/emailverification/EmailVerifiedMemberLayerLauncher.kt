package emailverification

import androidx.fragment.app.FragmentManager
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.feature.email_verification.presentation.email_verification_layer.fragment.EmailVerificationLayerFragment

/** Docks the confirm-email layer and keeps when it did, so it comes back a day later. */
class EmailVerifiedMemberLayerLauncher(private val prefs: IPreferenceHelper) {
    fun launch(fragmentManager: FragmentManager) {
        prefs.emailVerificationDockShownTimeStamp = System.currentTimeMillis()
        EmailVerificationLayerFragment().show(fragmentManager, "email_verification_layer")
    }
}
