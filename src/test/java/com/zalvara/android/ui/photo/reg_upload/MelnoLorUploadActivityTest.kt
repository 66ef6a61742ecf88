/*
 * Robolectric tests drive the photo upload screen the way it is reached after registration. A
 * member is logged in on the backend rule and the reg_logger and showFamilyDtl preferences are
 * set. The main screen then opens on the photo panel, and the upload screen is launched from the
 * intent it starts. The gallery and camera paths each ask for one permission and answer it by
 * hand. They return a file or a bitmap as the activity result, then poll the main looper until the
 * backend holds one more photo. What follows depends on those preferences: the review overview
 * page, the family details screen, or closing the screen.
 */
package com.zalvara.android.ui.photo.reg_upload

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.google.gson.Gson
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.network.models.ROGOverviewModel
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.custom.CustomProgressDialog
import com.zalvara.android.ui.family_detail.FamilyDetailActivity
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.rog.ROGStopPageActivity
import com.zalvara.android.utils.constants.AppConstants
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MelnoLorUploadActivityTest {

    /**
     * Tests read and change the rule's backend directly: its photos map, keyed by member login,
     * and its sessions map.
     */
    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * A getter, so each use reads the application Robolectric set up for the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Logs the member in as registration leaves them (reg_logger kept) and opens the main screen on the photo panel, which opens the upload screen. */
    private fun openFromRegistration(memberlogin: String, email: String, password: String, familyDetails: Boolean): MelnoLorUploadActivity {
        // The login comes first, so the preferences written below and the screens opened after
        // them see a logged-in member.
        backendRule.logIn(memberlogin, email, password)
        PreferenceUtil.getInstance(app).apply {
            // Only a member with reg_logger set counts as still in registration; the camera test
            // removes it to reach the closing path.
            setPreference("reg_logger", "reg-$memberlogin")
            // showFamilyDtl decides whether the family details screen follows the upload instead
            // of the review overview.
            getPreference().edit().putBoolean("showFamilyDtl", familyDetails).apply()
        }
        val panel = Intent(app, MainActivity::class.java).putExtra("landing_panel", AppConstants.PANEL_ITEMS.PHOTO_UPLOAD.ordinal)
        val main = Robolectric.buildActivity(MainActivity::class.java, panel).setup().get()
        // The tabs behind may ask for permissions; the upload screen is the one activity opened.
        val upload = generateSequence { shadowOf(main).nextStartedActivity }.single { it.component != null }
        assertEquals(MelnoLorUploadActivity::class.java.name, upload.component!!.className)
        // The captured intent is launched as a real activity; setup() takes it through create,
        // start and resume.
        return Robolectric.buildActivity(MelnoLorUploadActivity::class.java, upload).setup().get()
    }

    /** The progress shown while the review overview loads. */
    private fun progress() = ShadowDialog.getShownDialogs().filterIsInstance<CustomProgressDialog>().single()

    private fun click(view: View) {
        view.performClick()
        // Idling runs the work the click posted, so checks made right after a click see its
        // effects.
        ShadowLooper.idleMainLooper()
    }

    /** Gallery: the storage permission is asked, granted, the picked photo is uploaded. */
    private fun uploadFromGallery(screen: MelnoLorUploadActivity, memberlogin: String) {
        // getValue throws if the backend has no photo list for this login.
        val before = backendRule.backend.photos.getValue(memberlogin).size
        click(screen.findViewById(R.id.upload_gallery))
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // Robolectric shows no system permission dialog, so the grant is delivered by calling the
        // callback with the recorded request code.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Clearing the queue means the next intent a test reads is the one started after the
        // upload.
        shadowOf(screen).clearNextStartedActivities()
        // Three known bytes let the last check prove the picked file's contents reached the
        // backend unchanged.
        val photo = File(app.cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(5, 6, 7)) }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // awaitMain keeps polling until the upload adds a photo, since it finishes off the main
        // thread.
        awaitMain { backendRule.backend.photos.getValue(memberlogin).size > before }
        assertEquals(listOf<Byte>(5, 6, 7), backendRule.backend.photos.getValue(memberlogin).last().bytes.toList())
    }

    @Test
    fun registeredMemberUploadsAPhotoFromTheGalleryAndSeesTheReviewOverview() {
        val screen = openFromRegistration("ZLV1002", "rohan.m@example.com", "Rohan@5678", familyDetails = false)
        uploadFromGallery(screen, "ZLV1002")
        awaitMain { shadowOf(screen).peekNextStartedActivity() != null }
        val stopPage = shadowOf(screen).nextStartedActivity
        assertEquals(ROGStopPageActivity::class.java.name, stopPage.component!!.className)
        // The stop page receives the overview as Gson JSON in the rogData extra.
        val rog = Gson().fromJson(stopPage.getStringExtra("rogData"), ROGOverviewModel::class.java)
        assertEquals("Your profile is live", rog.rogOverviewData.title)
        // The upload screen stays open underneath the stop page.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun familyDetailsOpenAfterTheUploadAndTheirKillResultClosesTheScreen() {
        val screen = openFromRegistration("ZLV1002", "rohan.m@example.com", "Rohan@5678", familyDetails = true)
        uploadFromGallery(screen, "ZLV1002")
        awaitMain { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val family = shadowOf(screen).nextStartedActivityForResult
        assertEquals(FamilyDetailActivity::class.java.name, family.intent.component!!.className)
        // The family details screen is started for a result with request code 215. The results
        // below are delivered under that code.
        assertEquals(215, family.requestCode)
        assertFalse(screen.isFinishing)
        shadowOf(screen).receiveResult(family.intent, Activity.RESULT_OK, Intent())
        // A plain OK result does not close the screen; only the kill_photo_page extra does.
        assertFalse(screen.isFinishing)
        shadowOf(screen).receiveResult(family.intent, Activity.RESULT_OK, Intent().putExtra("kill_photo_page", true))
        assertTrue(screen.isFinishing)
        // The screen finishes with RESULT_CANCELED rather than passing OK back to its caller.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    @Test
    fun skippingOffersTheSheetAndAFailedOverviewTakesTheProgressDown() {
        val screen = openFromRegistration("ZLV1001", "asha.k@example.com", "Asha@1234", familyDetails = false)
        click(screen.findViewById(R.id.skip_button))
        // The cast fails if the skip button did not show the add-photo sheet under this tag.
        val sheet = screen.supportFragmentManager.findFragmentByTag("add_photo_dialog_fragment") as AddPhotoBottomDialogFragment
        // With every session gone, the logged-in member's token is no longer known, so the
        // overview request fails.
        backendRule.backend.sessions.clear()
        // A fast answer can replace Loading before it is seen (the view model posts both), so the progress is put up here.
        screen.showProgress(true)
        click(sheet.dialog!!.findViewById(R.id.no_photo_skip))
        // The failed answer must take down the progress that was put up by hand.
        awaitMain { !progress().isShowing }
        assertFalse(sheet.isAdded)
        assertFalse(progress().isShowing)
        // A failed overview starts no activity.
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
    }

    @Test
    fun cameraPhotoIsUploadedAfterTheCameraPermissionAndOutsideRegistrationTheScreenCloses() {
        val screen = openFromRegistration("ZLV1002", "rohan.m@example.com", "Rohan@5678", familyDetails = false)
        // reg_logger is removed only after the screen has opened, so the screen treats this upload
        // as outside registration.
        PreferenceUtil.getInstance(app).removePreferences("reg_logger")
        val before = backendRule.backend.photos.getValue("ZLV1002").size
        click(screen.findViewById(R.id.upload_camera))
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // The denial comes first. Only the later grant may open the camera.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Only the grant opened the camera.
        val camera = generateSequence { shadowOf(screen).nextStartedActivityForResult }.single { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)))
        awaitMain { screen.isFinishing }
        // Exactly one photo was added, although the permission callback ran twice.
        assertEquals(before + 1, backendRule.backend.photos.getValue("ZLV1002").size)
        assertTrue(screen.isFinishing)
    }
}
