package com.zalvara.android.data.parcelable_object

import java.io.Serializable

/** A photo picked on the device for upload. */
class CommonPhotoUploadPojo : Serializable
