/*
 * Checks the local photo picker against DevicePhotos, a ContentProvider the test registers under
 * the MediaStore authority. The tests cover album listing, opening an album, picking up to the
 * limit, back navigation, the result returned, and closing when permissions are refused. open
 * grants storage and camera permissions when asked and starts the activity with a limit of 2.
 * tapRow gives the list a fixed size so that view holders exist, clicks one and drains the main
 * looper.
 */
package com.zalvara.android.ui.account_deletion

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.data.parcelable_object.CommonPhotoUploadPojo
import com.zalvara.android.ui.account_deletion.gallery.LocalGalleryActivity
import com.zalvara.android.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LocalGalleryActivityTest {

    /** The device's photo library, newest first: three camera photos and one saved from a chat. */
    class DevicePhotos : ContentProvider() {
        override fun onCreate() = true
        /**
         * Only a query whose projection names the bucket display name gets rows, and any other
         * query gets null. Each row holds two values, so the projection must have exactly two
         * columns, ID first.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor? =
            if (MediaStore.Images.Media.BUCKET_DISPLAY_NAME !in projection.orEmpty()) null else
            MatrixCursor(projection).apply {
                // Rows run newest first, IDs 14 down to 11. Three are Camera and one is Chats,
                // which gives the two albums Camera (3) and Chats (1).
                addRow(arrayOf<Any>(14L, "Camera"))
                addRow(arrayOf<Any>(13L, "Chats"))
                addRow(arrayOf<Any>(12L, "Camera"))
                addRow(arrayOf<Any>(11L, "Camera"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Before
    fun installPhotos() {
        // Registered before each test, so the activity's queries to MediaStore.AUTHORITY reach
        // DevicePhotos.
        Robolectric.buildContentProvider(DevicePhotos::class.java).create(ProviderInfo().apply { authority = MediaStore.AUTHORITY })
    }

    private fun open(granted: Boolean): LocalGalleryActivity {
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val intent = Intent(RuntimeEnvironment.getApplication(), LocalGalleryActivity::class.java).putExtra("limit", 2)
        return Robolectric.buildActivity(LocalGalleryActivity::class.java, intent).setup().get()
    }

    private fun LocalGalleryActivity.list() = findViewById<RecyclerView>(R.id.photo_recyclerview)

    private fun LocalGalleryActivity.tapRow(position: Int) {
        // Measuring and laying out at 480 by 2000 binds the rows; without it
        // findViewHolderForAdapterPosition finds no holder and the !! fails.
        list().measure(0, 0)
        list().layout(0, 0, 480, 2000)
        list().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Two rows mean the albums have loaded.
     */
    private fun LocalGalleryActivity.awaitAlbums() = awaitMain { list().adapter?.itemCount == 2 }

    @Test
    fun picksPhotosFromAnAlbumUpToTheLimit() {
        val activity = open(granted = true)
        activity.awaitAlbums()
        activity.list().measure(0, 0)
        activity.list().layout(0, 0, 480, 2000)
        assertEquals("Camera (3)", activity.list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.album_name).text.toString())

        // Opening Camera lists its three photos with IDs 14, 12 and 11 at positions 0, 1 and 2.
        activity.tapRow(0)
        assertEquals(3, activity.list().adapter!!.itemCount)
        activity.tapRow(0)
        activity.tapRow(2)
        assertEquals("2 selected", activity.title.toString())
        // A third pick past the limit of 2 is refused with a toast and leaves the selection as it
        // was.
        activity.tapRow(1)
        assertEquals("You can select up to 2 photos",
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.textView).text.toString())
        activity.tapRow(2)
        // Unticking IDs 11 and 14 leaves nothing selected, so the title goes back to its prompt.
        activity.tapRow(0)
        assertEquals("Click to select", activity.title.toString())
        // Position 1 is ID 12, the only photo selected when Done is tapped, so the result holds
        // its content URI and album.
        activity.tapRow(1)

        shadowOf(activity).clickMenuItem(R.id.menu_item_done)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("UNCHECKED_CAST")
        val picked = shadowOf(activity).resultIntent.getSerializableExtra("data") as List<CommonPhotoUploadPojo>
        assertEquals(listOf(CommonPhotoUploadPojo("content://media/external/images/media/12", "Camera")), picked)
    }

    @Test
    fun backLeavesTheAlbumThenTheScreen() {
        val activity = open(granted = true)
        activity.awaitAlbums()
        activity.tapRow(1)
        assertEquals(1, activity.list().adapter!!.itemCount)

        activity.onBackPressed()
        // Back inside an album returns to the album list instead of finishing; a second back then
        // closes the screen.
        assertEquals(2, activity.list().adapter!!.itemCount)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refusingThePermissionsClosesTheScreen() {
        val activity = open(granted = false)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        assertTrue(activity.isFinishing)
    }
}
