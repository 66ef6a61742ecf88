package prompts

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus

/** Tells which state each prompt is in, from what the member's preferences hold. */
class PromptStatusProvider(private val prefs: IPreferenceHelper) {

    fun statusOf(type: PromptType): MalePaStatus = when (type) {
        PromptType.LOGIN_PROMPT -> MalePaStatus.values().firstOrNull { it.name == prefs.malePaStatus } ?: MalePaStatus.COMPLETE
    }
}
