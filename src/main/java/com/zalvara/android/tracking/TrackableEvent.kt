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
    MARK_AS_VIEWED,
    profile_view_on_swipe,
    undo_swipe,
    profile_options,
    profile_view_dr,
    profile_view_to_bottom,
    profile_view_shid_search,
    profile_view_notification,
    profile_view_from_list,
    profile_view_surprise_me,
    profile_view_mailer,
    write_message,
    view_contact,
    listing_view,
    matches_card_viewed,
    testing,
    exceptions,
    UNKNOWN
}
