/*
 * Uploads a pending photo by its file path and reports the outcome as a single flag.
 */
package com.zalvara.kmm.member_photo.domain.upload_new_member_photo.usecase

import app.memberphoto.network.MemberPhotoUploadApi
import result.ApiSuccess

/** Uploads one pending photo's file. */
class UploadNewMemberPhoto(private val uploadApi: MemberPhotoUploadApi) : IUploadNewMemberPhoto {

    /**
     * Only an ApiSuccess result counts as success and every other result becomes false; the second
     * argument is always an empty map.
     */
    override suspend fun invoke(request: IUploadNewMemberPhoto.RequestDTO): IUploadNewMemberPhoto.ResponseDTO =
        IUploadNewMemberPhoto.ResponseDTO(uploadApi.uploadNewMemberPhoto(request.photo.filePath, emptyMap()) is ApiSuccess)
}
