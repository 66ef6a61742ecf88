package com.zalvara.android.data.parcelable_object

import java.io.Serializable

/** A photo on the device: its content [uri] and the [album] it is in. */
data class CommonPhotoUploadPojo(val uri: String, val album: String) : Serializable
