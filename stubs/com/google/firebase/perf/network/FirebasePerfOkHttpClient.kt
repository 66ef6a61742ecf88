// Stand-in for Firebase Performance Monitoring's OkHttp wrapper (the SDK is not served here and
// needs a Firebase project): runs the call as it is, without measuring it.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Response

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun execute(call: Call): Response = call.execute()
}
