/*
 * Checks the photo prompts and PhotoUploadDelegateActivity. ContextualPhotoBottomSheet loads the
 * viewed profile to fill its messages and hands a camera tap to the delegate, which captures a
 * photo and uploads it. The delegate also forwards a gallery request once permission is granted,
 * and finishes when the camera permission is refused. ContextualPhotoBCaseBottomSheet takes its
 * texts from its arguments, opens LocalGalleryActivity, and uploads what is picked. Uploads are
 * checked by counting the backend's photos for ZLV1001 before and after, waiting on the main
 * thread until the count rises.
 */
package com.zalvara.android.ui.contextual_photo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.parcelable_object.CommonPhotoUploadPojo
import com.zalvara.android.ui.account_deletion.gallery.LocalGalleryActivity
import com.zalvara.android.ui.contextual_photo.ui.ContextualPhotoBCaseBottomSheet
import com.zalvara.android.ui.contextual_photo.ui.ContextualPhotoBottomSheet
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContextualPhotoPromptTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * getValue throws if the backend holds no photo entry for that member, so the member must
     * already exist there.
     */
    private val photosOfAsha get() = backendRule.backend.photos.getValue("ZLV1001").size

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Arguments are set before show, and the main looper is idled afterwards so the dialog and its
     * views exist before they are read.
     */
    private fun AppCompatActivity.show(sheet: androidx.fragment.app.DialogFragment, vararg args: Pair<String, Any>) = sheet.also {
        it.arguments = bundleOf(*args)
        it.show(supportFragmentManager, null)
        idle()
    }

    /**
     * Both !! fail the test if the dialog is not showing or the id is not in its view tree.
     */
    private fun androidx.fragment.app.DialogFragment.text(id: Int) = dialog!!.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun promptAShowsTheProfileAndTheCameraPhotoIsUploaded() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // Granting the camera permission up front lets the delegate go straight to image capture;
        // the second test shows that it asks first otherwise.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Only a profile id is passed, so the name and the pronoun in the messages come from
        // loading that profile. That is why the test waits for the name.
        val sheet = host.show(ContextualPhotoBottomSheet(), "profile_id" to "ZLV1006", "evtref" to "profile_page")
        awaitMain { sheet.text(R.id.display_name).isNotEmpty() }
        assertEquals("Arjun N", sheet.text(R.id.display_name))
        assertEquals("Arjun N can't see what\nyou look like", sheet.text(R.id.name_message))
        assertEquals("He may not respond to you since your\nprofile is missing photos", sheet.text(R.id.gender_message))

        sheet.dialog!!.findViewById<View>(R.id.camera_button).performClick()
        idle()
        // Choosing the camera dismisses the sheet, and the host starts the delegate with
        // open=camera and the event reference carried over as event_ref.
        assertFalse(sheet.isAdded)
        val delegateIntent = shadowOf(host).nextStartedActivity
        assertEquals("camera", delegateIntent.getStringExtra("open"))
        assertEquals("profile_page", delegateIntent.getStringExtra("event_ref"))

        val before = photosOfAsha
        val delegate = Robolectric.buildActivity(PhotoUploadDelegateActivity::class.java, delegateIntent).setup().get()
        val camera = shadowOf(delegate).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The capture result carries an 8 by 8 bitmap in its data extra, which the delegate
        // uploads before finishing.
        shadowOf(delegate).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        assertTrue(delegate.isFinishing)
        awaitMain { photosOfAsha == before + 1 }
        assertEquals(before + 1, photosOfAsha)
    }

    @Test
    fun theDelegateHandsGalleryToMyPhotosAndClosesOnARefusedCamera() {
        val gallery = Robolectric.buildActivity(PhotoUploadDelegateActivity::class.java,
            Intent().putExtra("open", "gallery").putExtra("event_ref", "album")).setup().get()
        val request = shadowOf(gallery).lastRequestedPermission
        // 0 is PERMISSION_GRANTED, so the delegate starts the photos screen with INTENT_SELECTION
        // 2 and the reference renamed to evt_ref, then finishes.
        gallery.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        val myPhotos = shadowOf(gallery).nextStartedActivity
        assertEquals(2, myPhotos.getIntExtra("INTENT_SELECTION", -1))
        assertEquals("album", myPhotos.getStringExtra("evt_ref"))
        assertTrue(gallery.isFinishing)

        val camera = Robolectric.buildActivity(PhotoUploadDelegateActivity::class.java, Intent().putExtra("open", "camera")).setup().get()
        val ask = shadowOf(camera).lastRequestedPermission
        // -1 is PERMISSION_DENIED; the delegate is expected to finish right away.
        camera.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(-1))
        assertTrue(camera.isFinishing)
    }

    @Test
    fun promptBUploadsTheGalleryPhotosPickedAndClosesWhenNoneArePicked() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The name and gender are given as arguments here, so the texts are read at once without
        // waiting for a profile load.
        val sheet = host.show(ContextualPhotoBCaseBottomSheet(),
            "compat_mode" to true, "display_name" to "Meera P", "gender" to "female", "url" to "", "evtref" to "chat")
        assertEquals("Add a photo to get more responses", sheet.text(R.id.header_text))
        assertEquals("Meera P can't see what\nyou look like", sheet.text(R.id.name_message))
        assertEquals("She may not respond to you since your\nprofile is missing photos", sheet.text(R.id.gender_message))

        sheet.dialog!!.findViewById<View>(R.id.gallery_button).performClick()
        idle()
        val picker = shadowOf(host).nextStartedActivityForResult
        assertEquals(LocalGalleryActivity::class.java.name, picker.intent.component!!.className)
        // The gallery request limits the pick to 5 photos.
        assertEquals(5, picker.intent.getIntExtra("limit", -1))
        // A three-byte file in the cache gives the upload known content to compare with the
        // backend's last stored photo.
        val picked = File(host.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(7, 7, 7)) }
        val before = photosOfAsha
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra("data", arrayListOf(CommonPhotoUploadPojo(Uri.fromFile(picked).toString(), "Camera"))))
        idle()
        assertFalse(sheet.isAdded)
        awaitMain { photosOfAsha == before + 1 }
        assertEquals(listOf<Byte>(7, 7, 7), backendRule.backend.photos.getValue("ZLV1001").last().bytes.toList())

        // This second sheet has no display name; it is used only to check the cancel path.
        val again = host.show(ContextualPhotoBCaseBottomSheet(), "compat_mode" to true, "gender" to "male")
        again.dialog!!.findViewById<View>(R.id.gallery_button).performClick()
        idle()
        // A cancelled pick with no data must still dismiss the sheet and upload nothing, so the
        // count stays at one more than before the first upload.
        shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertFalse(again.isAdded)
        assertEquals(before + 1, photosOfAsha)
    }
}
