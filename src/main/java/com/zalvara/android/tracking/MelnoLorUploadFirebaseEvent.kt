package com.zalvara.android.tracking

/** Registration photo-upload actions, by the source the photo comes from. */
enum class MelnoLorUploadFirebaseEvent {
    photo_upload_from_camera,
    photo_upload_from_gallery,
    photo_upload_from_facebook
}
