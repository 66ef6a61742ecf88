/*
 * Contract for uploading one member photo from a local file path with string metadata, returning
 * the server's upload model.
 */
package app.memberphoto.network

import com.zalvara.kmm.member_photo.data.member_photo.repository.network.model.FileUpload2NetworkModel
import result.ApiResult

interface MemberPhotoUploadApi {
    suspend fun uploadNewMemberPhoto(filePath: String, fileMetaData: Map<String, String>): ApiResult<FileUpload2NetworkModel>
}
