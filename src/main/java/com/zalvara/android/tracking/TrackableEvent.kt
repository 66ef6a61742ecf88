package com.zalvara.android.tracking

/** Event types sent with tracked actions, as "event_type". */
enum class TrackableEvent {
    login,
    reg_photo_upload,
    profile_photo_gamification,
    contextual_photo_upload,
    image_empty,
    screen_tracking,
    app_launch_to_destination,
    app_banner,
    listing_view,
    profile_view_from_list,
    matches_card_viewed,
    UNKNOWN
}
