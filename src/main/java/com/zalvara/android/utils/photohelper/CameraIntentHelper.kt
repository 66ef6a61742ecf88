/*
 * Starts the camera app and hands the bitmap it returns to a callback; the host activity must
 * forward its results to onActivityResult.
 */
package com.zalvara.android.utils.photohelper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore

/** Takes a photo with the device camera (request 100) and hands its bitmap on. */
class CameraIntentHelper(private val activity: Activity, private val onPhoto: (Bitmap) -> Unit) {

    fun startCameraIntent() = activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other requests and cancelled shots are ignored.
        if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK) return
        // A missing bitmap skips the callback.
        @Suppress("DEPRECATION")
        (data?.extras?.get("data") as? Bitmap)?.let(onPhoto)
    }

    companion object {
        const val REQUEST_CAMERA = 100
    }
}
