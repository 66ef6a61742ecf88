package com.zalvara.android.tracking

/** The contextual photo prompt's actions, sent as the tracked "action". */
enum class ContextualPhotoUploadFirebaseEvent {
    contextual_photo_upload_viewed,
    contextual_photo_upload_camera,
    contextual_photo_upload_gallery,
    contextual_photo_upload_facebook_gallery,
    contextual_photo_upload_dismissed
}
