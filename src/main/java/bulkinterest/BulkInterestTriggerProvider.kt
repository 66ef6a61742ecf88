package bulkinterest

import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.on_boarding.OnboardingRepo

/** The trigger the member's bulk-interest offer came with, as stored; null when none is. */
class BulkInterestTriggerProvider(private val prefs: PreferenceUtil) {
    fun getTriggerType(): OnboardingRepo.TriggerType? =
        prefs.getPreference("bulk_interest_trigger")?.let { name -> OnboardingRepo.TriggerType.values().firstOrNull { it.name == name } }
}
