/*
 * The member's photos as the server lists them; each photo pairs an integer id with its url.
 */
package com.zalvara.kmm.member_photo.data.member_photo.repository.network.model

import kotlinx.serialization.Serializable

/** The member's uploaded photos. */
@Serializable
data class MemberPhotosNetworkModel(val photos: List<Photo>) {
    @Serializable
    data class Photo(val photoId: Int, val url: String)
}
