package com.zalvara.android.tracking

/** Taps on the onboarding splash that are tracked. */
enum class LoginFromHomescreenEvent {
    achievement_sign_up_click,
    achievement_login_click
}
