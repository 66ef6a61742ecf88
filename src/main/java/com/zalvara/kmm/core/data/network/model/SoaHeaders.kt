package com.zalvara.kmm.core.data.network.model

/** The SOA request headers; [sid] is the session's access token. */
data class SoaHeaders(
    val base: Map<String, String>,
    val sid: String? = null,
    val userLoginStatus: String? = null,
) {
    // The request sets its own content type.
    fun toHeaders(): Map<String, String> =
        base.filterKeys { !it.equals("Content-Type", ignoreCase = true) } +
            listOfNotNull(sid?.let { "X-Access-Token" to it }, userLoginStatus?.let { "x-user-login-status" to it })
}
