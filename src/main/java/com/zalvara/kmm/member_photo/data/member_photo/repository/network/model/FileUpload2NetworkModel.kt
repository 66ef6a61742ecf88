package com.zalvara.kmm.member_photo.data.member_photo.repository.network.model

import kotlinx.serialization.Serializable

/** One file the server took from an upload. */
@Serializable
data class FileUpload2NetworkModel(val photoId: Int)
