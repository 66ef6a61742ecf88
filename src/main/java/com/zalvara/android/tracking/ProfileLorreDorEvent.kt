package com.zalvara.android.tracking

/** Photo gamification actions, sent as the tracked "action". */
enum class ProfileLorreDorEvent {
    profile_photo_gamification_camera_cta,
    profile_photo_gamification_gallery_cta,
    profile_photo_gamification_facebook_cta,
    profile_photo_gamification_add_photo_cta,
    profile_photo_gamification_viewed
}
