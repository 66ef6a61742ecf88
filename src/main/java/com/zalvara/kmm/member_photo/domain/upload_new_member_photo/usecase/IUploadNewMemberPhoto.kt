/*
 * Contract for uploading one pending photo: it takes the stored photo and answers only whether the
 * upload went through.
 */
package com.zalvara.kmm.member_photo.domain.upload_new_member_photo.usecase

import com.zalvara.kmm.member_photo.data.member_photo.repository.local.model.PendingMemberPhotoDaoModel

interface IUploadNewMemberPhoto {

    suspend fun invoke(request: RequestDTO): ResponseDTO

    data class RequestDTO(val photo: PendingMemberPhotoDaoModel)

    data class ResponseDTO(val isSuccessful: Boolean)
}
