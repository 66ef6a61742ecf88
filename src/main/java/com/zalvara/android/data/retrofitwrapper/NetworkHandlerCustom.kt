package com.zalvara.android.data.retrofitwrapper

import com.justadeveloper96.helpers.arch.Status
import java.io.IOException
import retrofit2.Call
import retrofit2.Response

/**
 * Runs [call] on the calling thread as it is built: a 2xx answer goes to [onSuccess], which sets [response] from
 * it; any other answer gives UNSUCCESSFUL with the error body, and a failed connection ERROR.
 */
abstract class NetworkHandlerCustom<T, R>(call: Call<T>) {
    lateinit var response: Resource<R>

    init {
        try {
            val answer = call.execute()
            @Suppress("UNCHECKED_CAST")
            if (answer.isSuccessful) onSuccess(answer as Response<T?>)
            else response = Resource(Status.UNSUCCESSFUL, null, answer.errorBody()?.string() ?: answer.message(), answer.code())
        } catch (e: IOException) {
            response = Resource.error(e.message)
        }
    }

    abstract fun onSuccess(response: Response<T?>?)
}
