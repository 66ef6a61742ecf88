/*
 * Request and response types for syncing pending photos: an optional progress callback goes in,
 * and success and total counts come out.
 */
package app.memberphoto

interface SyncUnUploadNewMemberPhotosUseCase {

    suspend fun invoke(request: RequestDTO):ResponseDTO

    data class RequestDTO(
        val completedCallback: ((currentIndex: Int, total: Int) -> Unit)?
    )

    data class ResponseDTO(
        val successfulCount: Int,
        val total: Int,
    ) {
        val isAllSuccessful: Boolean
            get() = successfulCount == total
        val isComplete: Boolean
            get() = total > 0 && isAllSuccessful
        val isPartial: Boolean
            get() = total > 0 && !isAllSuccessful
    }
}
