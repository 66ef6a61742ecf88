package com.zalvara.android.data.network.models

/** The stored session: what a silent re-login needs. */
data class AuthCredentials(
    val accessToken: String,
    val uid: String,
    val autologinToken: String = "",
    val chatSid: String? = null,
    val sessionId: String? = null
)
