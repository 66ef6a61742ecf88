package com.zalvara.android.utils.stringloader

/** Reads a string resource by its id. */
fun interface IStringLoader {
    fun getStringResource(id: Int): String
}
