package com.zalvara.kmm.core.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The error body the server sends with a refused request. */
@Serializable
data class AppServerError(val error: Error) {
    @Serializable
    data class Error(
        val message: String? = null,
        @SerialName("message_shortcode") val messageShortcode: String? = null,
    )
}
