package com.zalvara.android.data.retrofitwrapper

import com.justadeveloper96.helpers.arch.Status
import java.io.IOException
import retrofit2.Call

/**
 * Runs a call on the calling thread: a 2xx answer gives success with its body, any other answer
 * UNSUCCESSFUL with the error body, and a failed connection ERROR.
 */
class NetworkHandler<T>(private val call: Call<T>) {

    fun handle(): Resource<T> = try {
        val response = call.execute()
        if (response.isSuccessful) {
            Resource.success(response.body())
        } else {
            Resource(Status.UNSUCCESSFUL, null, response.errorBody()?.string() ?: response.message(), response.code())
        }
    } catch (e: IOException) {
        Resource.error(e.message)
    }
}
