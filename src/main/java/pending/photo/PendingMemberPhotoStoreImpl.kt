/*
 * Keeps pending photo records in an in-memory set, decoded lazily from a JSON list in local
 * storage on first use. After every change, it rewrites the whole set as JSON under one key. Reads
 * return a copied list, and adding a model equal to one already held stores it once.
 */
package pending.photo

import com.zalvara.kmm.member_photo.data.member_photo.repository.local.model.PendingMemberPhotoDaoModel

import storage.LocalStorage

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

public class PendingMemberPhotoStoreImpl (private val localStorage: LocalStorage): PendingMemberPhotoStore {

    companion object {
        private const val KEY = "PENDING_PHOTO_UPLOADS"
    }

    // Loaded once from local storage; an unreadable entry starts an empty set.
    private val pendingPhotos: MutableSet<PendingMemberPhotoDaoModel> by lazy {
        // A missing key or a failed decode both yield an empty set; the bad stored text stays
        // until the next change overwrites it.
        localStorage.getString(KEY)?.let {
            try {
                Json.decodeFromString<List<PendingMemberPhotoDaoModel>>(it).toMutableSet()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: mutableSetOf()
    }

    private fun savePendingPhotos() {
        val pendingList = pendingPhotos
        localStorage.putString(KEY, Json.encodeToString(pendingList))
    }
    override suspend fun add2(model: PendingMemberPhotoDaoModel) {
        pendingPhotos.add(model)
        savePendingPhotos()
    }

    override suspend fun getAll(): List<PendingMemberPhotoDaoModel> {
        return pendingPhotos.toList()
    }

    override suspend fun removeByFilePath(filePath: String) {
        // Removes every record with this path, then saves even when nothing matched.
        pendingPhotos.removeAll { it.filePath == filePath }
        savePendingPhotos()
    }

    override suspend fun clearAll() {
        pendingPhotos.clear()
        savePendingPhotos()
    }

}
