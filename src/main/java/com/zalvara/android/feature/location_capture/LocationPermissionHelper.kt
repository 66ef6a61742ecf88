/*
 * Checks, requests and explains the coarse and fine location permissions as a pair. PERMISSION_ID
 * is the request code that ZalvaraLocationCaptureHandler matches when permission results come
 * back.
 */
package com.zalvara.android.feature.location_capture

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import permissions.PermissionHelper

object LocationPermissionHelper {
    const val PERMISSION_ID = 12091

    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * A null activity gives false. Otherwise the result is true when either permission warrants a
     * rationale.
     */
    fun shouldShowRationale(activity: Activity?): Boolean {
        return activity?.let {
            ActivityCompat.shouldShowRequestPermissionRationale(
                it,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) || ActivityCompat.shouldShowRequestPermissionRationale(
                it,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } ?: false
    }

    /**
     * With a null context every comparison is false, so the result is false, as if nothing were
     * denied.
     */
    fun isAnyPermissionDenied(context: Context?): Boolean {
        return locationPermissions.any {
            context?.checkCallingOrSelfPermission(it) == PackageManager.PERMISSION_DENIED
        }
    }

    /**
     * A null callback skips setCallback, and only the request for both permissions is sent.
     */
    fun requestPermissions(permissionHelper: PermissionHelper, callback: PermissionHelper.PermissionCallback?) {
        callback?.let { permissionHelper.setCallback(it) }
        permissionHelper.requestPermissions(locationPermissions, PERMISSION_ID)
    }
}
