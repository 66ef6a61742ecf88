package com.zalvara.android.data.network.models

import com.google.gson.annotations.SerializedName

/** A login's answer: the new session of the member. */
data class AuthData(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("memberlogin") val uid: String,
    @SerializedName("autologin_token") val autologinToken: String,
    @SerializedName("chat_sid") val chatSid: String?,
    @SerializedName("session_id") val sessionId: String?
)
