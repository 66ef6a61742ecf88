/*
 * Checks, requests and sizes what meet calls need. checkAllMeetPermissionsGranted asks the
 * context, requestSdkPermissions goes through a PermissionHelper with a fixed request code, and
 * toDp scales a value by screen density.
 */
package com.zalvara.android.ui.chat.meet.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import permissions.PermissionHelper

/** What a meet call needs: the microphone and the camera. */
private val MEET_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)

/**
 * True only if both the microphone and the camera are granted.
 */
fun Context.checkAllMeetPermissionsGranted() =
    MEET_PERMISSIONS.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

/**
 * Multiplies by density: 10 at density 2.0 gives 20f.
 */
fun Context.toDp(value: Int) = value * resources.displayMetrics.density

object ZalvaraMeetPermissionHandler {
    private const val REQUEST_CODE = 5001

    fun requestSdkPermissions(permissionHelper: PermissionHelper, listener: PermissionHelper.PermissionCallback) {
        permissionHelper.setCallback(listener)
        permissionHelper.requestPermissions(MEET_PERMISSIONS, REQUEST_CODE)
    }
}
