/*
 * openCamera starts the system camera and creates a fresh CameraHelper, to which the host passes
 * the camera result. The helper writes the returned bitmap to a JPEG in the app's files and hands
 * the path to the member-photo sync on the process-wide scope. Gallery and Facebook both open the
 * photos screen, with selection codes 2 and 1 respectively. handleActivityResult ignores its
 * arguments and only notifies the Facebook listener.
 */
package photoupload

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.di3.InjectorHolder
import app.memberphoto.SyncUnUploadNewMemberPhotosUseCase
import facebook.FacebookHelper
import java.io.File
import kotlinx.coroutines.launch
import myphotos.MyPhotosIntentSelector

/**
 * Gets the member a new photo: the camera's photo is kept as pending and uploaded here, past the
 * screen that asked for it; a gallery or Facebook import happens on the member's photos screen.
 */
class PhotoUploadUtility(
    private val activity: Activity,
    uploadListener: UploadListener,
    private val facebookListener: FacebookHelper.ResponseListener
) {
    interface UploadListener {
        fun showError(imgOrientation: Int)
    }

    /**
     * Null until openCamera runs; each later call replaces it with a new helper.
     */
    var cameraHelper: CameraHelper? = null
        private set

    fun openCamera(eventRef: String, eventLoc: String, finishAfter: Boolean) {
        cameraHelper = CameraHelper()
        // Request code 100 is what the host receives with the camera's result.
        activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), 100)
    }

    fun uploadFromGallery(eventRef: String, eventLoc: String) = openMyPhotos(eventRef, eventLoc, 2)

    fun uploadFromFacebook(eventRef: String, eventLoc: String) = openMyPhotos(eventRef, eventLoc, 1)

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = facebookListener.onFacebookResponse()

    private fun openMyPhotos(eventRef: String, eventLoc: String, selection: Int) {
        activity.startActivity(MyPhotosIntentSelector().createIntent(activity)
            .putExtra("evt_ref", eventRef)
            .putExtra("evt_loc", eventLoc)
            .putExtra("INTENT_SELECTION", selection)
            .putExtra("IS_IMPORT_SELECTED_FROM_PREVIOUS_SCREEN", true))
    }

    inner class CameraHelper {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Without an output URI, the camera returns only a small bitmap under "data" in the
            // extras. A missing or non-Bitmap value ends the handling quietly.
            val photo = data?.extras?.get("data") as? Bitmap ?: return
            val injector = InjectorHolder.injector
            // Runs on the process lifecycle scope with the injector's IO dispatcher, so the save
            // and sync carry on after the asking screen is gone.
            ProcessLifecycleOwner.get().lifecycleScope.launch(injector.appCoroutineDispatchers().io) {
                // The millisecond timestamp gives each capture its own name, and mkdirs creates
                // the photos folder on first use.
                val file = File(activity.applicationContext.filesDir, "photos/camera_${System.currentTimeMillis()}.jpg").apply { parentFile!!.mkdirs() }
                // JPEG quality 90 of 100; use closes the stream even if compress throws.
                file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                // Stored as an un-uploaded photo before the sync is invoked, so the path is
                // already in the repository when the sync starts.
                injector.memberPhotoRepository().addUnUploadedMemberPhoto(file.path)
                injector.syncUnUploadNewMemberPhotos().invoke(SyncUnUploadNewMemberPhotosUseCase.RequestDTO(null))
            }
        }
    }
}
