package com.zalvara.android.utils

import android.app.Activity
import com.bumptech.glide.Glide

object ImageUtils {
    /** Loads [url] into the image cache ahead of its showing. */
    fun preFetchImages(activity: Activity?, url: String?) {
        activity?.let { Glide.with(it).load(url).preload() }
    }
}
