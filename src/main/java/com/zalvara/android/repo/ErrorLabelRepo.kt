package com.zalvara.android.repo

import com.zalvara.android.data.Dao.ErrorLabelMapping

/** Readable labels for the backend's error shortcodes; the app has been given none yet. */
class ErrorLabelRepo {
    private val labels = emptyMap<String, ErrorLabelMapping>()

    fun getLabel(shortcode: String): ErrorLabelMapping? = labels[shortcode]
}
