package com.zalvara.android.ui.contextual_photo

/** Where a new photo comes from; the name travels as the photo-upload screen's "open" extra. */
enum class CapturePhotoType {
    camera,
    gallery,
    facebook_gallery
}
