/*
 * Keeps the photo count in preferences and hands the photos still waiting to be uploaded to the
 * pending store; each call only forwards to one of the two.
 */
package app.memberphoto.data

import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.kmm.member_photo.data.member_photo.repository.local.model.PendingMemberPhotoDaoModel
import pending.photo.PendingMemberPhotoStore

/** The member's photo count and the photos waiting to be uploaded. */
class MemberPhotoRepository(private val preferenceUtil: PreferenceUtil, private val pendingStore: PendingMemberPhotoStore) {

    suspend fun updatePhotoCount(count: Int) {
        // Stored as a string under "photo_count".
        preferenceUtil.setPreference("photo_count", count.toString())
    }

    suspend fun addUnUploadedMemberPhoto(filePath: String) = pendingStore.add2(PendingMemberPhotoDaoModel(filePath))

    suspend fun getUnUploadedMemberPhotos(): List<PendingMemberPhotoDaoModel> = pendingStore.getAll()

    suspend fun clearUnUploadedMemberPhotos() = pendingStore.clearAll()
}
