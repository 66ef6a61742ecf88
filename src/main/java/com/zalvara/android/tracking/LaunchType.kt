package com.zalvara.android.tracking

/** How the app was launched: opened directly, or from a link in a text message or mail. */
enum class LaunchType {
    DIRECT,
    SMS_MAILER
}
