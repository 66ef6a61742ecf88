/*
 * Lists the member's photos from the API and adds new ones from the camera or the gallery. A
 * picked photo is written under the app's files dir and recorded in the repository as un-uploaded.
 * The sync use case then uploads it while the status text shows progress, and afterwards the list
 * is fetched again. The picker sheet's choice arrives through onOptionSelected, and a previous
 * screen can preselect a choice through the arguments. Injection happens in onAttach, before any
 * of these paths can run.
 */
package com.zalvara.android.feature.member_photo.presentation.member_photo.fragment

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.di3.InjectorHolder
import app.memberphoto.SyncUnUploadNewMemberPhotosUseCase
import app.memberphoto.data.MemberPhotoRepository
import app.memberphoto.network.MemberPhotosApi
import com.bumptech.glide.Glide
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.member_photo.presentation.member_photo.fragment.ImagePickerOptionsBottomSheetFragment.Callback.Option
import com.zalvara.android.utils.AppCoroutineDispatchers
import file.path.FileNameExtractor
import java.io.File
import java.io.OutputStream
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.ApiSuccess

/** The member's photos, with adding one from the camera or the gallery: it is kept as pending, then uploaded. */
class MemberPhotoFragment : Fragment(), ImagePickerOptionsBottomSheetFragment.Callback {

    @Inject lateinit var memberPhotosApi: MemberPhotosApi
    @Inject lateinit var memberPhotoRepository: MemberPhotoRepository
    @Inject lateinit var syncUnUploadNewMemberPhotos: SyncUnUploadNewMemberPhotosUseCase
    @Inject lateinit var fileNameExtractor: FileNameExtractor
    @Inject lateinit var preferenceUtil: PreferenceUtil
    @Inject lateinit var dispatchers: AppCoroutineDispatchers

    /**
     * Registered as property initializers, so at construction, before the fragment is created, as
     * the activity result API requires. A cancelled pick gives a null uri and nothing happens;
     * otherwise the content stream is copied into the new file under the extracted name.
     */
    private val galleryPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { addPhoto(fileNameExtractor.getFileName(it.toString())) { out ->
            requireContext().contentResolver.openInputStream(it)!!.use { input -> input.copyTo(out) }
        } }
    }

    /**
     * TakePicturePreview returns a bitmap, or null on cancel; the bitmap is saved as a JPEG at
     * quality 90, named from the current time in ms.
     */
    private val cameraPhoto = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { addPhoto("camera_${System.currentTimeMillis()}.jpg") { out -> it.compress(Bitmap.CompressFormat.JPEG, 90, out) } }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injected after super.onAttach and before onCreateView, so the fields are ready for every
        // later call.
        InjectorHolder.injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_member_photo, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.add_photo).setOnClickListener {
            ImagePickerOptionsBottomSheetFragment().show(childFragmentManager, null)
        }
        lifecycleScope.launch { showPhotos() }
        // This runs only on first creation, so a restored fragment does not reopen the picker. An
        // index of -1 (the default) or one out of range maps to no option; for example, 2 picks
        // GALLERY and launches the gallery picker.
        if (savedInstanceState == null && requireArguments().getBoolean("IS_IMPORT_SELECTED_FROM_PREVIOUS_SCREEN")) {
            // The previous screen's selections: camera 0, Facebook 1, gallery 2.
            listOf(Option.CAMERA, Option.FACEBOOK, Option.GALLERY).getOrNull(requireArguments().getInt("INTENT_SELECTION", -1))?.let(::onOptionSelected)
        }
    }

    override fun onOptionSelected(option: ImagePickerOptionsBottomSheetFragment.Callback.Option) {
        when (option) {
            // TakePicturePreview takes no input, hence null; the gallery picker is limited to
            // image types.
            ImagePickerOptionsBottomSheetFragment.Callback.Option.CAMERA -> cameraPhoto.launch(null)
            ImagePickerOptionsBottomSheetFragment.Callback.Option.GALLERY -> galleryPhoto.launch("image/*")
            // Importing from Facebook needs its SDK, which the app does not have here.
            ImagePickerOptionsBottomSheetFragment.Callback.Option.FACEBOOK -> {}
        }
    }

    /** Writes the photo to the app's files and keeps it as pending, then uploads every pending photo. */
    private fun addPhoto(name: String, write: (OutputStream) -> Unit) {
        // The status view is captured now, while the view exists, for the progress callback to
        // write into.
        val status = requireView().findViewById<TextView>(R.id.upload_status)
        lifecycleScope.launch {
            // The file work and the upload run on the io dispatcher; the coroutine resumes on the
            // main thread for the result.
            val result = withContext(dispatchers.io) {
                // mkdirs creates photos/ under filesDir on first use, and use closes the stream
                // even if writing throws.
                val file = File(requireContext().filesDir, "photos/$name").apply { parentFile!!.mkdirs() }
                file.outputStream().use(write)
                memberPhotoRepository.addUnUploadedMemberPhoto(file.path)
                // Progress arrives off the main thread, so each update is posted to the view;
                // index is 0-based, so index 0 of 3 fills the text with 1 and 3.
                syncUnUploadNewMemberPhotos.invoke(SyncUnUploadNewMemberPhotosUseCase.RequestDTO { index, total ->
                    status.post { status.text = getString(R.string.my_photos_uploading, index + 1, total) }
                })
            }
            // A complete upload and a partial one (successful count out of total) each get their
            // own text; any other result clears the status.
            status.text = when {
                result.isComplete -> getString(R.string.my_photos_uploaded)
                result.isPartial -> getString(R.string.my_photos_partly_uploaded, result.successfulCount, result.total)
                else -> null
            }
            // lifecycleScope outlives the view, so the list is refreshed only while a view exists;
            // otherwise requireView in showPhotos would throw.
            if (view != null) showPhotos()
        }
    }

    private suspend fun showPhotos() {
        val view = requireView()
        val result = memberPhotosApi.getMemberPhotos(preferenceUtil.getMemberLogin().orEmpty())
        // A failed call shows its error message in the status text and leaves the current list
        // untouched.
        if (result !is ApiSuccess) {
            view.findViewById<TextView>(R.id.upload_status).text = result.errorMessage
            return
        }
        val photos = result.data.photos
        memberPhotoRepository.updatePhotoCount(photos.size)
        view.findViewById<TextView>(R.id.photo_count).text = resources.getQuantityString(R.plurals.my_photos_count, photos.size, photos.size)
        val list = view.findViewById<LinearLayout>(R.id.photos)
        // Cleared first, so each refresh rebuilds the list instead of appending duplicates.
        list.removeAllViews()
        photos.forEach { photo ->
            val item = layoutInflater.inflate(R.layout.item_myphoto_small, list, false)
            Glide.with(this).load(photo.url).into(item.findViewById(R.id.photo))
            list.addView(item)
        }
    }

    companion object {
        /**
         * The arguments carry the import flag and the selection read in onViewCreated; on first
         * creation, requireArguments there throws for an instance built without them.
         */
        fun newInstance(args: Bundle) = MemberPhotoFragment().apply { arguments = args }
    }
}
