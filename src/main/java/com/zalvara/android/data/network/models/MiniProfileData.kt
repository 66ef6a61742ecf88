package com.zalvara.android.data.network.models

import java.io.Serializable

/** The few fields of a profile that travel to the screens it opens (album, chat). */
data class MiniProfileData(
    val memberlogin: String,
    val display_name: String,
    val image_path: String?,
    val photograph_status: String,
    val lastonlinestatus: String,
    val chat_status: String,
    val se: String?
) : Serializable
