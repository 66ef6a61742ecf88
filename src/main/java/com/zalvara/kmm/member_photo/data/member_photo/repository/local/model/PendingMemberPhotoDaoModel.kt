package com.zalvara.kmm.member_photo.data.member_photo.repository.local.model

import kotlinx.serialization.Serializable

/** A photo the member added on the device that is not uploaded yet. */
@Serializable
data class PendingMemberPhotoDaoModel(val filePath: String)
