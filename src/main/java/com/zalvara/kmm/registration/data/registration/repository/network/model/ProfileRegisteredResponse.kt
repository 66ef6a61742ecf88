package com.zalvara.kmm.registration.data.registration.repository.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The new profile's member login and the access token of its first session. */
@Serializable
data class ProfileRegisteredResponse(
    val data: Data,
    @SerialName("access_token") val accessToken: String,
) {
    @Serializable
    data class Data(val account: Account)

    @Serializable
    data class Account(val memberlogin: String)
}
