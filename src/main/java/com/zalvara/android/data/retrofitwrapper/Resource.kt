package com.zalvara.android.data.retrofitwrapper

import com.justadeveloper96.helpers.arch.Status

/** A value with the state of the request that loads it. */
data class Resource<T>(val status: Status, val data: T?, val message: String?, val code: Int? = null, var errorModel: Error? = null) {

    /** The error the backend explains: its header and message. */
    data class Error(val header: String?, val message: String?, val message_shortcode: String? = null)

    /** The same outcome without the data, for callers that only need to know how it went. */
    fun passWithoutData(): Resource<Void?> = Resource(status, null, message, code, errorModel)

    fun <R> modifyData(data: R?): Resource<R> = Resource(status, data, message, code, errorModel)

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic
        @JvmOverloads
        fun <T> error(message: String? = null, data: T? = null): Resource<T> = Resource(Status.ERROR, data, message)

        @JvmStatic
        @JvmOverloads
        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)

        @JvmStatic
        fun <T> unsuccessful(message: String?): Resource<T> = Resource(Status.UNSUCCESSFUL, null, message)
    }
}
