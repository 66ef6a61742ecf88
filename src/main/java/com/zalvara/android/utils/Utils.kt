package com.zalvara.android.utils

import android.widget.EditText
import timber.log.Timber

object Utils {

    /** The field's text, or "" when the field or its text is missing. */
    @JvmStatic
    fun getText(editText: EditText?): String = editText?.text?.toString().orEmpty()

    /** True for null, empty or whitespace-only values. */
    @JvmStatic
    fun checkIfEmpty(value: String?): Boolean = value == null || value.trim().isEmpty()

    @JvmStatic
    fun showLog(message: String) {
        Timber.d(message)
    }
}
