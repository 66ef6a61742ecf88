package app.memberphoto

import app.memberphoto.data.MemberPhotoRepository
import com.zalvara.kmm.member_photo.domain.upload_new_member_photo.usecase.IUploadNewMemberPhoto

class SyncUnUploadNewMemberPhotos(
    private val uploadNewMemberPhoto: IUploadNewMemberPhoto,
    private val memberPhotoRepository: MemberPhotoRepository,
): SyncUnUploadNewMemberPhotosUseCase {

    override suspend fun invoke(
        request: SyncUnUploadNewMemberPhotosUseCase.RequestDTO
    ): SyncUnUploadNewMemberPhotosUseCase.ResponseDTO {

        val list = memberPhotoRepository.getUnUploadedMemberPhotos()

        // The pending list is cleared before the uploads are attempted
        memberPhotoRepository.clearUnUploadedMemberPhotos()

        var result = 0

        // The callback fires before each upload with a zero-based index: three photos give (0, 3),
        // (1, 3), (2, 3). An empty list never fires it.
        list.forEachIndexed { index, photo ->

            request.completedCallback?.invoke(index, list.size)
            val r = uploadNewMemberPhoto.invoke(
                IUploadNewMemberPhoto.RequestDTO(photo)
            )
            // Only successful uploads are counted. Failed photos are put back on the pending list
            // for the next sync.
            if (r.isSuccessful){result++} else memberPhotoRepository.addUnUploadedMemberPhoto(photo.filePath)
        }

        return SyncUnUploadNewMemberPhotosUseCase.ResponseDTO(
            successfulCount = result,
            total = list.size,
        )
    }
}
