package com.zalvara.android.data.Dao

/** The header and message the app shows for one of the backend's error shortcodes. */
data class ErrorLabelMapping(val header: String?, val message: String?)
