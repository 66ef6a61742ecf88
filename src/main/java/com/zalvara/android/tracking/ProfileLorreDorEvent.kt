package com.zalvara.android.tracking

/** Actions on blurred profile photos. */
enum class ProfileLorreDorEvent {
    profile_photo_gamification_add_photo_cta
}
