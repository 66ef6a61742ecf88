package com.zalvara.android.repo

import com.zalvara.android.data.Dao.ErrorLabelMapping

/** A repository whose failures show the app's labels for the backend's error shortcodes. */
open class BaseRepo(private val errorLabelRepo: ErrorLabelRepo) {
    fun getError(shortcode: String): ErrorLabelMapping? = errorLabelRepo.getLabel(shortcode)
}
