/*
 * Both sources end in the same upload: the photo is written to a file under the app's files
 * directory and recorded as an un-uploaded member photo, then the sync of un-uploaded photos runs.
 * Camera capture goes through a CameraIntentHelper kept for getCameraHelper. Gallery picks go
 * through an activity-result launcher with an image MIME filter. The listener hears of each pick,
 * and of the end of every upload whatever its result.
 */
package h40

import android.content.Intent
import android.graphics.Bitmap
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.di3.InjectorHolder
import app.memberphoto.SyncUnUploadNewMemberPhotosUseCase
import com.patelshaadi.android.R
import com.zalvara.android.utils.photohelper.CameraIntentHelper
import i40.PhotoUploadSession
import java.io.File
import java.io.OutputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uv.ContextInitializer

/**
 * Gets a photo from the camera or the gallery and uploads it the way the member's photos are uploaded: kept as
 * pending, then sent. Built in the screen's onCreate, as the gallery result is registered here.
 */
class PhotoHelperPresenter(
    private val activity: ComponentActivity,
    private val listener: ImageSourceListener,
    private val session: PhotoUploadSession.Callback,
) {

    interface ImageSourceListener {
        fun onPhotoSelected(requestCode: Int)
        fun onCameraResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun onMediaResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun onPhotoHelperDone()
    }

    private var cameraHelper: CameraIntentHelper? = null

    /**
     * A cancelled pick gives a null uri and does nothing.
     */
    private val gallery = activity.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        listener.onPhotoSelected(REQUEST_GALLERY)
        // Timestamped names keep each photo in its own file; a finished gallery upload moves the
        // session on.
        upload("gallery_${System.currentTimeMillis()}.jpg", { out ->
            activity.contentResolver.openInputStream(uri)!!.use { it.copyTo(out) }
        }) { session.proceedAfterPhotoUpload() }
    }

    fun captureFromCamera(source: String, flow: String, frontCamera: Boolean, onUploaded: () -> Unit) {
        // Each capture builds a new helper that replaces the previous one; the bitmap is saved as
        // a JPEG at quality 90.
        cameraHelper = CameraIntentHelper(activity) { bitmap ->
            upload("camera_${System.currentTimeMillis()}.jpg", { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }, onUploaded)
        }.apply { startCameraIntent() }
    }

    fun getCameraHelper(): CameraIntentHelper? = cameraHelper

    fun pickFromGallery(source: String, flow: String) = gallery.launch("image/*")

    // Importing from Facebook needs its SDK, which the app does not have here.
    fun importFromFacebook(source: String, flow: String) {}

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    private fun upload(name: String, write: (OutputStream) -> Unit, onUploaded: () -> Unit) {
        val injector = InjectorHolder.injector
        activity.lifecycleScope.launch {
            val result = withContext(injector.appCoroutineDispatchers().io) {
                // File writing and the sync run on the IO dispatcher. The result comes back in the
                // activity's lifecycle scope, so it is cancelled if the activity is destroyed
                // first.
                val file = File(ContextInitializer.appContext!!.filesDir, "photos/$name").apply { parentFile!!.mkdirs() }
                file.outputStream().use(write)
                injector.memberPhotoRepository().addUnUploadedMemberPhoto(file.path)
                injector.syncUnUploadNewMemberPhotos().invoke(SyncUnUploadNewMemberPhotosUseCase.RequestDTO(null))
            }
            listener.onPhotoHelperDone()
            // A partial sync shows a toast with successfulCount and total, for example 2 and 3,
            // and onUploaded is not called.
            if (result.isComplete) onUploaded()
            else Toast.makeText(activity, activity.getString(R.string.my_photos_partly_uploaded, result.successfulCount, result.total), Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        const val REQUEST_GALLERY = 2
    }
}
