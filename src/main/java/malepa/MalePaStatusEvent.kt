package malepa

import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus

/** The member's PA status as a screen learned it (e.g. phone verified from the detail pager). */
data class MalePaStatusEvent(val status: MalePaStatus)
