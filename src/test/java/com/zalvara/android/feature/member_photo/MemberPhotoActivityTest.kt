/*
 * Drives the member photo screen under Robolectric against the backend that backendRule serves and
 * logs into. The UI tests list the member's photos, pick one through the gallery sheet and upload
 * it, survive recreation, and open or skip the gallery from the picker sheet. Each UI step waits
 * on posted main-looper work through awaitMain or looper idling, and answers activities started
 * for result through the activity shadow. The remaining tests call the upload and photos APIs, the
 * pending-upload repository and sync use case, the file name helper and the pending-photo store
 * directly, and check what the backend or preferences hold afterwards.
 */
package com.zalvara.android.feature.member_photo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.memberphoto.SyncUnUploadNewMemberPhotos
import app.memberphoto.SyncUnUploadNewMemberPhotosUseCase
import app.memberphoto.data.MemberPhotoRepository
import app.memberphoto.network.AndroidMemberPhotoUploadApi
import app.memberphoto.network.AndroidMemberPhotosApi
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.network.soa_api.base.BaseAPI
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.member_photo.presentation.member_photo.fragment.ImagePickerOptionsBottomSheetFragment
import com.zalvara.android.feature.member_photo.presentation.member_photo.fragment.MemberPhotoActivity
import com.zalvara.android.feature.member_photo.presentation.member_photo.fragment.MemberPhotoFragment
import com.zalvara.android.ui.dashboard.ImagePickerBottomSheetFragment
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.kmm.core.data.network.model.SoaHeaders
import com.zalvara.kmm.member_photo.data.member_photo.repository.local.model.PendingMemberPhotoDaoModel
import com.zalvara.kmm.member_photo.domain.upload_new_member_photo.usecase.UploadNewMemberPhoto
import domains.ApiDomains
import file.path.FileNameResolver
import gateway.ApiGateway
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import pending.photo.PendingMemberPhotoStoreImpl
import result.ApiError
import result.ApiSuccess
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric supplies Android framework classes on the JVM, so activities, fragments and the main
 * looper can be driven without a device.
 */
@RunWith(RobolectricTestRunner::class)
class MemberPhotoActivityTest {

    /**
     * Kotlin needs the getter target so JUnit sees the rule; every test reads uploaded photos,
     * photo details and sessions back through backendRule.backend.
     */
    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * As a getter, this reads the current test's application on every access instead of holding
     * one from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Writes the same four bytes on each call, overwriting any earlier file of that name, so
     * uploads can be checked byte for byte and repeated calls with one name return the same path.
     */
    private fun photoFile(name: String) = File(app.cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }

    @Test
    fun myPhotosShowsTheMembersPhotosAndUploadsOneFromTheGallery() {
        // Logging in before the activity is built means its first photo load already carries the
        // session.
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val activity = Robolectric.buildActivity(MemberPhotoActivity::class.java).setup().get()
        val count = activity.findViewById<TextView>(R.id.photo_count)
        // The count text stays empty until the first load finishes, so the test waits for it
        // before asserting.
        awaitMain { count.text.isNotEmpty() }
        assertEquals("3 photos", count.text.toString())
        // The photos container holds one child per photo, so its size must match the count text.
        assertEquals(3, activity.findViewById<LinearLayout>(R.id.photos).childCount)

        // The options sheet is added as a child of MemberPhotoFragment; idling runs that
        // transaction so the sheet can be found.
        activity.findViewById<View>(R.id.add_photo).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails on zero or several matches, so this also checks that one tap opens
        // exactly one fragment and one sheet.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MemberPhotoFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<ImagePickerOptionsBottomSheetFragment>().single()
        sheet.dialog!!.findViewById<View>(R.id.gallery).performClick()
        // Advancing the looper clock half a second lets work posted with a delay after the tap run
        // before the launch is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Reading nextStartedActivityForResult consumes the recorded launch, so the same intent
        // can be answered below.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // The result carries a file Uri to the picked image, and the activity's result handling
        // uploads it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photoFile("beach.jpg"))))

        // The count moves from 3 to 4 only after the upload and the reload have both finished.
        awaitMain { count.text.toString() == "4 photos" }
        assertEquals("4 photos", count.text.toString())
        assertEquals("Your photo is uploaded", activity.findViewById<TextView>(R.id.upload_status).text.toString())
        assertEquals(4, activity.findViewById<LinearLayout>(R.id.photos).childCount)
        // Comparing the backend's newest photo against the four written bytes proves the file's
        // contents were sent, not just its name.
        assertEquals(listOf<Byte>(1, 2, 3, 4), backendRule.backend.photos.getValue("ZLV1001").last().bytes.toList())
        // The new count is also kept as a string preference under "photo_count".
        assertEquals("4", PreferenceUtil.getInstance(app).getPreference("photo_count"))
    }

    @Test
    fun galleryPickedInThePhotoPickerOpensTheGalleryAtOnceAndUploadsThePick() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // A bare AppCompatActivity hosts the picker sheet, so the activity it launches can be read
        // from this host's shadow.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // With storage permission already granted, the gallery option goes ahead without asking
        // first.
        shadowOf(host.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val picker = ImagePickerBottomSheetFragment().apply { arguments = bundleOf("FirstTimeUser" to true, "eventReferrer" to "matches") }
        picker.show(host.supportFragmentManager, null)
        // The double-click guard keeps the last tap's time across tests: take it to now, a second before the tap.
        ZalvaraUtils.isDoubleClicked()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // This is the gallery option of ImagePickerBottomSheetFragment; the tap starts
        // MemberPhotoActivity for result from the host.
        picker.dialog!!.findViewById<View>(R.id.second_option).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // Building the photo screen from the intent the sheet started passes on its extras, and
        // with them the screen opens the gallery during setup.
        val activity = Robolectric.buildActivity(MemberPhotoActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        // A second read returning null shows that the gallery was launched only once.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        // The pick is answered on the photo screen itself, which uploads it just as it does for
        // its own sheet.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photoFile("garden.jpg"))))
        val count = activity.findViewById<TextView>(R.id.photo_count)
        awaitMain { count.text.toString() == "4 photos" }
        assertEquals(listOf<Byte>(1, 2, 3, 4), backendRule.backend.photos.getValue("ZLV1001").last().bytes.toList())
    }

    @Test
    fun myPhotosStillShowsOneListOfPhotosAfterTheScreenIsRecreated() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // The controller is kept so the same activity can be recreated later.
        val controller = Robolectric.buildActivity(MemberPhotoActivity::class.java).setup()
        // Waiting for the first load means recreation happens after the photos are already shown.
        awaitMain { controller.get().findViewById<TextView>(R.id.photo_count).text.isNotEmpty() }
        // recreate() tears the activity down and builds a new one from saved state, and the
        // fragment manager restores its fragments as it does so.
        val activity = controller.recreate().get()

        // Exactly one MemberPhotoFragment means the restored fragment was not joined by a second,
        // freshly added one.
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<MemberPhotoFragment>().size)
        val count = activity.findViewById<TextView>(R.id.photo_count)
        awaitMain { count.text.isNotEmpty() }
        // The reload after recreation still gives three photos and three rows, with no duplicated
        // entries.
        assertEquals("3 photos", count.text.toString())
        assertEquals(3, activity.findViewById<LinearLayout>(R.id.photos).childCount)
    }

    @Test
    fun galleryTappedInThePhotoPickerThenDismissedAtOnceOpensNothing() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(host.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val picker = ImagePickerBottomSheetFragment()
        picker.show(host.supportFragmentManager, null)
        // As in the test above, this resets the double-click time so that the later tap is not
        // treated as a repeat.
        ZalvaraUtils.isDoubleClicked()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // The tap and the back press happen before the looper runs, so anything the tap posted is
        // still pending when the sheet is dismissed.
        picker.dialog!!.findViewById<View>(R.id.second_option).performClick()
        picker.dialog!!.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling processes the dismissal, after which the sheet is no longer added.
        assertFalse(picker.isAdded)

        // Advancing past the half-second delay gives any late launch a chance to run; none may
        // start once the sheet is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull(shadowOf(host).nextStartedActivityForResult)
    }

    @Test
    fun refusedUploadsAreApiErrorsCountAsNotUploadedAndStayPending() = runBlocking {
        // logIn returns the session token, which becomes the X-Access-Token header below.
        val token = backendRule.logIn("ZLV1002", "rohan.m@example.com", "Rohan@5678")
        // Each API built here sends one fixed session string as its header, so a valid and an
        // unknown session can be compared.
        fun uploadApi(session: String) = AndroidMemberPhotoUploadApi({ SoaHeaders(mapOf("X-Access-Token" to session)) },
            ApiDomains(app.getString(R.string.api_base_url)), OkHttpClient(), app, FileNameResolver(app))

        // The cast fails the test if the call succeeds; an unknown session is refused with 401.
        val expired = uploadApi("expired").uploadNewMemberPhoto(photoFile("a.jpg").path, emptyMap()) as ApiError
        assertEquals(401 to "Session expired", expired.statusCode to expired.errorMessage)
        // With a valid session, a .txt file is refused with 400, so the file type is checked
        // separately from the session.
        val notPhoto = uploadApi(token).uploadNewMemberPhoto(photoFile("notes.txt").path, emptyMap()) as ApiError
        assertEquals(400 to "Only photos can be uploaded", notPhoto.statusCode to notPhoto.errorMessage)

        // The repository keeps its pending uploads in preferences through
        // PendingMemberPhotoStoreImpl.
        val repository = MemberPhotoRepository(PreferenceUtil.getInstance(app), PendingMemberPhotoStoreImpl(PreferenceUtil.getInstance(app)))
        // One file the backend will refuse and one it will accept are queued, to get a mixed
        // result.
        repository.addUnUploadedMemberPhoto(photoFile("notes.txt").path)
        repository.addUnUploadedMemberPhoto(photoFile("b.jpg").path)
        val progress = mutableListOf<Pair<Int, Int>>()
        val result = SyncUnUploadNewMemberPhotos(UploadNewMemberPhoto(uploadApi(token)), repository)
            .invoke(SyncUnUploadNewMemberPhotosUseCase.RequestDTO { index, total -> progress.add(index to total) })
        assertEquals(listOf(0 to 2, 1 to 2), progress)
        // One success out of two queued files makes the result partial.
        assertEquals(Triple(1, 2, true), Triple(result.successfulCount, result.total, result.isPartial))
        // The member started with one photo, and only the accepted b.jpg was added to it.
        assertEquals(2, backendRule.backend.photos.getValue("ZLV1002").size)
        // Only the refused file stays queued; the uploaded one is removed from the pending list.
        assertEquals(listOf(photoFile("notes.txt").path), repository.getUnUploadedMemberPhotos().map { it.filePath })
    }

    @Test
    fun photosCanBecomeTheProfilePhotoBeDeletedAndDescribed() = runBlocking {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // The header supplier reads the stored login headers from preferences on each call, so
        // requests carry the session that logIn saved.
        val api = AndroidMemberPhotosApi(ApiGateway(), { SoaHeaders(BaseAPI.getHeader(PreferenceUtil.getInstance(app))) },
            ApiDomains(app.getString(R.string.api_base_url)))
        // Each call fetches the list again, and the cast fails the test on an error result.
        suspend fun ids() = (api.getMemberPhotos("ZLV1001") as ApiSuccess).data.photos.map { it.photoId }
        // Destructuring needs at least three photos, which the member has.
        val (first, second, third) = ids()
        api.setPrimaryPhoto("ZLV1001", third)
        api.deletePhoto("ZLV1001", first)
        // Making the third photo primary moves it to the front, and deleting the first leaves
        // third then second.
        assertEquals(listOf(third, second), ids())
        // Deleting a photo that is already gone returns an error carrying "No such photo".
        assertEquals("No such photo", api.deletePhoto("ZLV1001", first).errorMessage)
        // The photo to describe is named by the photoId entry inside the map, and the backend
        // stores the caption against the member.
        api.updatePhotoDetails("ZLV1001", mapOf("photoId" to second, "caption" to "At the beach"))
        assertEquals("At the beach", backendRule.backend.photoDetails.getValue("ZLV1001").get("caption").asString)
    }

    @Test
    fun fileNameHelpersSplitNameAndExtension() {
        val resolver = FileNameResolver(app)
        // Only the last dot splits off the extension, so "beach.day.jpg" keeps "beach.day" as its
        // name.
        assertEquals("beach.day.jpg", resolver.getFileName("/sdcard/DCIM/beach.day.jpg"))
        assertEquals("beach.day", resolver.getFileNameWithoutExtension("/sdcard/DCIM/beach.day.jpg"))
        assertEquals("image/jpeg", resolver.getMimeType("/sdcard/DCIM/beach.day.jpg"))
        // A path with no extension gives no MIME type.
        assertNull(resolver.getMimeType("/sdcard/DCIM/beach"))
    }

    @Test
    fun pendingPhotosAreKeptOnceEachAndOutliveTheStore() = runBlocking {
        val storage = PreferenceUtil.getInstance(app)
        val store = PendingMemberPhotoStoreImpl(storage)
        // a.jpg is added twice but kept only once.
        listOf("/p/a.jpg", "/p/b.jpg", "/p/a.jpg").forEach { store.add2(PendingMemberPhotoDaoModel(it)) }
        store.removeByFilePath("/p/b.jpg")
        // A new store over the same preferences reads back the saved list, so the list lives in
        // storage rather than in the store object.
        assertEquals(listOf("/p/a.jpg"), PendingMemberPhotoStoreImpl(storage).getAll().map { it.filePath })
        // A value under "PENDING_PHOTO_UPLOADS" that does not parse gives an empty list instead of
        // an exception.
        storage.putString("PENDING_PHOTO_UPLOADS", "not json")
        assertTrue(PendingMemberPhotoStoreImpl(storage).getAll().isEmpty())
    }
}
