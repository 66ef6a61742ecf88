package com.zalvara.android.feature.phone_verify_gamification.presentation.phone_verify_gamification.fragment

/** What the member did that opened the phone-verify layer. */
enum class Origin {
    BULK_INTEREST,
    INITIAL_CONNECT_AT_PROFILE,
    DEFAULT_CONNECT
}
