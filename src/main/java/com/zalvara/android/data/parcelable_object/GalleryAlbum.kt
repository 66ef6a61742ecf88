package com.zalvara.android.data.parcelable_object

/** An album of the device's photos: its [name], the [coverUri] of its newest photo and how many it holds. */
data class GalleryAlbum(val name: String, val coverUri: String, val count: Int)
