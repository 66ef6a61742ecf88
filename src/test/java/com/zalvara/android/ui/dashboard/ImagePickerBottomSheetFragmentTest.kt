/*
 * Robolectric tests for the photo-source bottom sheet: which option starts what, and which
 * permission each option waits for. showPicker builds the sheet with its arguments and optional
 * callback, shows it in a host activity and idles the main looper so the dialog exists. tap clicks
 * an option view inside the dialog, idling a second before and after, because the app's
 * double-click guard drops a tap within a second of the previous one. A host implementing
 * PhotoSourceListener receives the chosen selection, and an OptionCallback receives both the
 * choice and a cancel.
 */
package com.zalvara.android.ui.dashboard

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.patelshaadi.android.R
import com.zalvara.android.feature.member_photo.presentation.member_photo.fragment.MemberPhotoActivity
import com.zalvara.android.utils.ZalvaraUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImagePickerBottomSheetFragmentTest {

    /**
     * A host that records each selection passed to the listener, so tests can assert what reached
     * the activity.
     */
    class ListeningHost : AppCompatActivity(), ImagePickerBottomSheetFragment.PhotoSourceListener {
        val selections = mutableListOf<Int>()
        override fun onPhotoSourceSelected(isFirstTimeUser: Boolean, eventReferrer: String?, eventLoc: String?, intentSelection: Int) {
            selections += intentSelection
        }
    }

    /** The double-click guard keeps the last tap's time across tests, whose clocks start over: take it to now. */
    @Before
    fun resetDoubleClickGuard() {
        // The call stores the present time as the last tap; its result is ignored.
        ZalvaraUtils.isDoubleClicked()
    }

    private fun <T : AppCompatActivity> showPicker(host: T, callback: ImagePickerBottomSheetFragment.OptionCallback? = null): ImagePickerBottomSheetFragment {
        val picker = ImagePickerBottomSheetFragment().apply {
            arguments = bundleOf("FirstTimeUser" to false, "eventReferrer" to "matches", "eventLoc" to "")
            this.callback = callback
        }
        // Idling after show lets the dialog be created before any view lookup.
        picker.show(host.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        return picker
    }

    /** A tap within a second of the last one is dropped as a double click, so each waits a second first. */
    private fun tap(picker: ImagePickerBottomSheetFragment, id: Int) {
        // A second before the click keeps it clear of the guard; a second after runs the work the
        // click posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        picker.dialog!!.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
    }

    @Test
    fun galleryAfterItsPermissionOpensTheMembersPhotos() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // With storage already granted, the gallery option starts its activity without a
        // permission request.
        shadowOf(host.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val picker = showPicker(host)

        tap(picker, R.id.second_option)

        // The started intent and its request code, recorded by the host's shadow.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(MemberPhotoActivity::class.java.name, started.intent.component!!.className)
        // Gallery is request 200 with selection 2, and the referrer passed in arguments comes
        // through as evt_ref.
        assertEquals(200, started.requestCode)
        assertEquals(2, started.intent.getIntExtra("INTENT_SELECTION", -1))
        assertEquals("matches", started.intent.getStringExtra("evt_ref"))
        assertFalse(started.intent.hasExtra("evt_loc"))
        // Choosing the option dismisses the sheet.
        assertFalse(picker.isAdded)
    }

    @Test
    fun cameraWaitsForItsPermissionAndAHostListenerTakesTheChoice() {
        val host = Robolectric.buildActivity(ListeningHost::class.java).setup().get()
        val picker = showPicker(host)

        tap(picker, R.id.first_option)
        // The camera option first asks for the camera permission alone.
        val request = shadowOf(host).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // Forwarding a denial to the host gives no selection.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.selections.isEmpty())

        // Once the permission is granted, a second tap goes straight through and passes selection
        // 0 to the host listener.
        shadowOf(host.application).grantPermissions(Manifest.permission.CAMERA)
        tap(picker, R.id.first_option)
        assertEquals(listOf(0), host.selections)
    }

    @Test
    fun facebookNeedsNoPermissionAndCancellingTellsTheCallback() {
        val host = Robolectric.buildActivity(ListeningHost::class.java).setup().get()
        val chosen = mutableListOf<Int>()
        var cancelled = false
        val callback = object : ImagePickerBottomSheetFragment.OptionCallback {
            override fun onOptionChosen(option: Int) { chosen += option }
            override fun onCancel() { cancelled = true }
        }
        // The third option asks for no permission; selection 1 reaches both the host and the
        // callback.
        tap(showPicker(host, callback), R.id.third_option)
        assertEquals(listOf(1), host.selections)
        assertEquals(listOf(1), chosen)

        // Cancelling the dialog of a new sheet reaches the callback's onCancel.
        showPicker(host, callback).dialog!!.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cancelled)
    }
}
