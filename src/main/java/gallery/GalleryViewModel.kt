/*
 * Reads the images from MediaStore once, on the given dispatcher, and keeps them in memory; both
 * the albums and one album's photos are derived from that list. galleryStates starts the load, so
 * it must be called first, on the main thread. limit is only stored here for the screen to read.
 */
package gallery

import android.content.ContentResolver
import android.content.ContentUris
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvara.android.data.parcelable_object.CommonPhotoUploadPojo
import com.zalvara.android.data.parcelable_object.GalleryAlbum
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The device's photos by album: albums first, an album's photos once one is chosen; back from the photos returns to the albums. */
class GalleryViewModel(private val resolver: ContentResolver, private val io: CoroutineDispatcher) : ViewModel() {
    private val states = MutableLiveData<GalleryState>()
    private var photos = emptyList<CommonPhotoUploadPojo>()
    private var album: String? = null
    private var limit = 5

    fun setLimit(limit: Int) {
        this.limit = limit
    }

    fun limit() = limit

    fun galleryStates(): LiveData<GalleryState> {
        // Only the first call loads; later calls return the same LiveData.
        if (states.value == null) {
            states.value = GalleryState.Loading
            viewModelScope.launch {
                photos = withContext(io) { loadPhotos() }
                states.value = albums()
            }
        }
        return states
    }

    fun onFragmentSelected(name: String) {
        album = name
        // Until loading finishes, photos is empty, so this shows no photos.
        states.value = GalleryState.Photos(photos.filter { it.album == name })
    }

    fun onBack() {
        states.value = if (album != null) albums().also { album = null } else GalleryState.Closed
    }

    /**
     * groupBy keeps first-seen order and photos come newest first, so albums are ordered by their
     * newest photo, which is also the cover: [a:Camera, b:Screens, c:Camera] gives Camera(a, 2),
     * Screens(b, 1).
     */
    private fun albums() = GalleryState.Albums(photos.groupBy { it.album }.map { (name, inAlbum) -> GalleryAlbum(name, inAlbum.first().uri, inAlbum.size) })

    /** Newest first. */
    private fun loadPhotos(): List<CommonPhotoUploadPojo> {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        // The column order fixes the indexes read below, 0 for the id and 1 for the bucket name; a
        // null cursor gives no photos.
        return resolver.query(uri, columns, null, null, "${MediaStore.Images.Media.DATE_ADDED} DESC")?.use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor else null }
                .map { CommonPhotoUploadPojo(ContentUris.withAppendedId(uri, it.getLong(0)).toString(), it.getString(1) ?: "") }
                .toList()
        } ?: emptyList()
    }
}
