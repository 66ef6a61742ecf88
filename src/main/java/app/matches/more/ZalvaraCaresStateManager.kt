package app.matches.more

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** Whether a list's profiles are shown RV-gated: a free member's recent visitors. */
class ZalvaraCaresStateManager(private val prefs: IPreferenceHelper) {
    fun isApplicable(type: ProfileTypeConstants) = type == ProfileTypeConstants.recent_visitors && !prefs.isMemberPremium()
}
