/*
 * Suspending store for pending member photo records, which callers add, read back, drop by file
 * path, or wipe.
 */
package pending.photo

import com.zalvara.kmm.member_photo.data.member_photo.repository.local.model.PendingMemberPhotoDaoModel

interface PendingMemberPhotoStore  {
    suspend fun add2(model: PendingMemberPhotoDaoModel)
    suspend fun getAll(): List<PendingMemberPhotoDaoModel>
    suspend fun removeByFilePath(filePath: String)
    suspend fun clearAll()
}
