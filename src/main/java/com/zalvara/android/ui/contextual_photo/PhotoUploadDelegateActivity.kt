/*
 * Runs as a screen-less step that obtains a photo from the camera, the gallery or a Facebook
 * gallery and then closes. onCreate reads the source and the event extras, wires PermissionHelper
 * to permissionListener and builds PhotoUploadUtility. It then requests the permission the source
 * needs; the Facebook source needs none and starts at once. A granted permission starts the
 * capture. Most activity results finish the activity, but a result with the Facebook request code
 * is passed on and the activity stays open.
 */
package com.zalvara.android.ui.contextual_photo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.di3.InjectorHolder

import facebook.FacebookHelper

import photoupload.PhotoUploadUtility

import permissions.PermissionHelper

class PhotoUploadDelegateActivity : AppCompatActivity() {
    /**
     * Both event values are passed unchanged to every upload call and default to empty strings
     * when the extras are missing.
     */
    lateinit var eventRef: String
    lateinit var eventLocation: String

    lateinit var captureFrom: CapturePhotoType

    lateinit var photoUploadUtility: PhotoUploadUtility
    private var permissionHelper: PermissionHelper? = null

    fun logEvent(log: String) {
    }

    private val uploadListener = object : PhotoUploadUtility.UploadListener {
        override fun showError(imgOrientation: Int) {
            logEvent("resultListent/showError:$imgOrientation")
        }
    }

    private val facebookListener = object : FacebookHelper.ResponseListener {
        override fun onFacebookResponse() {
            logEvent("FacebookResponseEvent")
        }
    }


    private val permissionListener = object : PermissionHelper.PermissionCallback {
        override fun onPermissionGranted(requestCode: Int) {
            when (captureFrom) {
                CapturePhotoType.camera -> {
                    // Unlike the gallery branch, the activity stays open here and finishes later
                    // in onActivityResult, when the camera result arrives.
                    photoUploadUtility.openCamera(eventRef, eventLocation, true)


                }
                CapturePhotoType.gallery -> {
                    photoUploadUtility.uploadFromGallery(eventRef, eventLocation)
                    finish()
                }
                CapturePhotoType.facebook_gallery -> {
                    photoUploadUtility.uploadFromFacebook(eventRef, eventLocation)
                }
                else -> {
                }
            }
        }

        override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int) {
            logEvent("onPremissionRejectedManyTimes: ${captureFrom.name}")
            finish()
        }
    }


    private fun handleCameraResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // Any exception from the camera helper is caught and only its message is printed, so
            // onActivityResult still finishes afterwards.
            photoUploadUtility.cameraHelper?.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            System.out.print(e.message)
            e.message

        }
    }


    private fun readIntentExtras(){
        val bundle = intent.extras
        eventRef = bundle?.getString("event_ref") ?: ""
        eventLocation = bundle?.getString("event_location") ?: ""
        val openFor =
            bundle?.getString("open") ?: CapturePhotoType.gallery.name
        // valueOf needs the "open" extra to match a constant name exactly and throws otherwise; a
        // missing extra falls back to gallery.
        captureFrom = CapturePhotoType.valueOf(openFor)
    }

    private fun requestCapturePermission(){
        when (captureFrom) {
            CapturePhotoType.gallery -> {
                permissionHelper?.requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    762
                )
            }
            CapturePhotoType.camera -> {
                permissionHelper?.requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    763
                )
            }
            CapturePhotoType.facebook_gallery -> {
                photoUploadUtility.uploadFromFacebook(eventRef, eventLocation)
            }
            else -> {
                //do nothing
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logEvent("Activity Result result: $resultCode request: $requestCode")
        // Any result other than OK closes the activity before the request code is checked,
        // including a Facebook cancel.
        if (resultCode != Activity.RESULT_OK) {
            finish()
            return
        }
        if (requestCode == 1) {
            finish()
        } else if (requestCode == 100) {
            handleCameraResult(requestCode, resultCode, data)
            finish()
        } else {
            // Facebook SDK request code
            if (requestCode == 64206) {
                // This is the only result path that leaves the activity open.
                photoUploadUtility.handleActivityResult(requestCode, resultCode, data)
            } else {
                finish()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.inject(this)

        // Extras must be read before requestCapturePermission, because captureFrom and the event
        // fields are lateinit.
        readIntentExtras()

        permissionHelper = PermissionHelper(this).apply { setCallback(permissionListener) }

        photoUploadUtility = PhotoUploadUtility(this, uploadListener, facebookListener)

        requestCapturePermission()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Forwarding lets the helper decide the outcome and call permissionListener.
        permissionHelper?.onRequestPermissionsResult(requestCode,permissions,grantResults)
    }

    override fun onRestart() {
        super.onRestart()
        when (captureFrom) {
            CapturePhotoType.camera -> {
            }
            else -> {
            }
        }
    }
    companion object {

    }
}
