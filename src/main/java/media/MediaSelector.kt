/*
 * Runs a media prompt's three sources. init must come before any open or result call, because the
 * launchers and config are lateinit. The camera goes through the permission helper, whose grant
 * callback makes a file and launches the camera. The host then passes each launcher's result back
 * to the matching receive method. Chosen files are stored as pending on the io dispatcher in the
 * process scope and then synced, while the callback is told at once.
 */
package media

import android.Manifest
import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.memberphoto.SyncUnUploadNewMemberPhotosUseCase
import app.memberphoto.data.MemberPhotoRepository
import app.tracking.AnalyticsTracker
import com.zalvara.android.file_access.presentation.controller.MediaSource
import com.zalvara.android.utils.AppCoroutineDispatchers
import java.io.File
import kotlinx.coroutines.launch
import permissions.PermissionHelper

/**
 * Gets the member new photos for a prompt, from the camera (after its permission), the gallery or
 * Facebook, keeps them as pending and uploads them; the prompt hears whether photos came.
 */
class MediaSelector(
    private val context: Context,
    private val tracker: AnalyticsTracker,
    private val memberPhotoRepository: MemberPhotoRepository,
    private val syncUnUploadNewMemberPhotos: SyncUnUploadNewMemberPhotosUseCase,
    private val dispatchers: AppCoroutineDispatchers
) : PermissionHelper.PermissionCallback {

    /**
     * Set only by init; using any of these before it throws UninitializedPropertyAccessException.
     */
    private lateinit var permissionHelper: PermissionHelper
    private lateinit var camera: ActivityResultLauncher<Uri>
    private lateinit var gallery: ActivityResultLauncher<Int>
    private lateinit var facebook: ActivityResultLauncher<Int>
    private lateinit var config: MediaSelectorConfig
    /**
     * With no callback set, selected and dismissed results are dropped.
     */
    private var callback: MediaSelectorCallback? = null
    /**
     * The file handed to the camera, kept from the launch until its result comes back.
     */
    private var cameraFile: File? = null

    fun init(
        permissionHelper: PermissionHelper,
        camera: ActivityResultLauncher<Uri>,
        gallery: ActivityResultLauncher<Int>,
        facebook: ActivityResultLauncher<Int>,
        config: MediaSelectorConfig
    ) {
        // Registers this object, so the permission helper's grant and reject callbacks arrive
        // here.
        this.permissionHelper = permissionHelper.apply { setCallback(this@MediaSelector) }
        this.camera = camera
        this.gallery = gallery
        this.facebook = facebook
        this.config = config
    }

    fun setCallback(callback: MediaSelectorCallback) {
        this.callback = callback
    }

    fun trackEvent(action: String) {
        tracker.track(mapOf("event_type" to config.eventType.name, "action" to action, "evt_ref" to config.eventRef, "trigger" to config.trigger))
    }

    fun openCamera() {
        trackEvent(config.cameraAction)
        // The camera is launched only from onPermissionGranted, which does not check the request
        // code.
        permissionHelper.requestPermissions(arrayOf(Manifest.permission.CAMERA), 763)
    }

    fun openGallery() {
        trackEvent(config.galleryAction)
        // Facebook and the gallery get PHOTO_LIMIT, 5, as their launcher input, with no permission
        // step.
        gallery.launch(PHOTO_LIMIT)
    }

    fun openFacebook() {
        trackEvent(config.facebookAction)
        facebook.launch(PHOTO_LIMIT)
    }

    override fun onPermissionGranted(requestCode: Int) {
        val file = newPhotoFile()
        cameraFile = file
        // The FileProvider authority is the package name plus ".fileprovider", so the app's
        // provider must be declared under that authority.
        camera.launch(FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file))
    }

    /**
     * Only repeated rejection is reported as a dismissal here.
     */
    override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int) {
        callback?.onMediaDismissed(MediaSource.CAMERA)
    }

    fun onCameraImageReceived(taken: Boolean) {
        // When taken is false, or no camera file was made, the camera is reported dismissed; "?:
        // Unit" keeps the return a Unit even when callback is null.
        val file = cameraFile?.takeIf { taken } ?: return callback?.onMediaDismissed(MediaSource.CAMERA) ?: Unit
        upload(MediaSource.CAMERA) { listOf(file) }
    }

    fun onGalleryImagesReceived(uris: Array<String>) = uploadCopies(MediaSource.GALLERY, uris)

    fun onFacebookImagesReceived(uris: Array<String>) = uploadCopies(MediaSource.FACEBOOK, uris)

    private fun uploadCopies(source: MediaSource, uris: Array<String>) {
        // An empty result counts as a dismissal of that source.
        if (uris.isEmpty()) return callback?.onMediaDismissed(source) ?: Unit
        // The copies run inside the upload lambda, so they run on the io dispatcher; a null stream
        // from the resolver throws and ends that coroutine.
        upload(source) {
            uris.map { uri ->
                newPhotoFile().apply { context.contentResolver.openInputStream(Uri.parse(uri))!!.use { input -> outputStream().use { input.copyTo(it) } } }
            }
        }
    }

    /** The upload outlives the prompt, which closes once the photos are chosen. */
    private fun upload(source: MediaSource, files: () -> List<File>) {
        ProcessLifecycleOwner.get().lifecycleScope.launch(dispatchers.io) {
            // Each file is stored as pending first, and a single sync then covers them all.
            files().forEach { memberPhotoRepository.addUnUploadedMemberPhoto(it.path) }
            syncUnUploadNewMemberPhotos.invoke(SyncUnUploadNewMemberPhotosUseCase.RequestDTO(null))
        }
        // Fires right after the launch, before any file is copied or synced, so it reports the
        // choice and not the upload.
        callback?.onMediaSelected(source)
    }

    /**
     * The nanoTime suffix gives each file its own name, and mkdirs creates the photos folder the
     * first time.
     */
    private fun newPhotoFile() = File(context.filesDir, "photos/photo_${System.nanoTime()}.jpg").apply { parentFile!!.mkdirs() }

    private companion object {
        const val PHOTO_LIMIT = 5
    }
}
