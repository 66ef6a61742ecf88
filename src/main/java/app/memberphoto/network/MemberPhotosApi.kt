/*
 * Contract for reading a member's photos and for setting a primary photo, deleting a photo or
 * updating photo details by member ID. Each change returns a String result.
 */
package app.memberphoto.network

import com.zalvara.kmm.member_photo.data.member_photo.repository.network.model.MemberPhotosNetworkModel
import result.ApiResult

interface MemberPhotosApi {
    suspend fun getMemberPhotos(memberId: String): ApiResult<MemberPhotosNetworkModel>
    suspend fun setPrimaryPhoto(memberId: String, photoId: Int): ApiResult<String>
    suspend fun deletePhoto(memberId: String, photoId: Int): ApiResult<String>
    suspend fun updatePhotoDetails(
        memberId: String,
        fileMetaData: Map<String, Any>
    ): ApiResult<String>
}
