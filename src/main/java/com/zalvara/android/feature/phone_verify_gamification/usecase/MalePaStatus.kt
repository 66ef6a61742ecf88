package com.zalvara.android.feature.phone_verify_gamification.usecase

/** Where a male member stands in the phone-verification (PA) journey. */
enum class MalePaStatus {
    CAN_SHOW_COUNTER,
    COMPLETE
}
