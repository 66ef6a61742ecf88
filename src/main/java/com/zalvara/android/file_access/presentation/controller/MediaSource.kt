/*
 * Lists the sources a media item can come from.
 */
package com.zalvara.android.file_access.presentation.controller

enum class MediaSource {
    CAMERA,
    GALLERY,
    FACEBOOK
}
