/*
 * States of the gallery picker: Loading while the device's images are read, then Albums or one
 * album's Photos, and Closed.
 */
package gallery

import com.zalvara.android.data.parcelable_object.CommonPhotoUploadPojo
import com.zalvara.android.data.parcelable_object.GalleryAlbum

sealed class GalleryState {
    object Loading : GalleryState()
    data class Albums(val albums: List<GalleryAlbum>) : GalleryState()
    data class Photos(val photos: List<CommonPhotoUploadPojo>) : GalleryState()
    object Closed : GalleryState()
}
