package malepa

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus

/** Where the member stands in the male PA journey, as the member's preferences hold it. */
class MalePaStatusUseCase(private val prefs: IPreferenceHelper) {
    fun getMalePaStatus(request: MalePaStatusRequest) =
        MalePaStatus.values().firstOrNull { it.name == prefs.malePaStatus } ?: MalePaStatus.COMPLETE
}
