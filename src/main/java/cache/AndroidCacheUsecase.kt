package cache

import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.android_cache.usecase.android_cache.CacheName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The caches the server sends with the app data (kept by AndroidCacheRepository as "android_cache_<name>"): read back,
 * and renewed by dropping what is kept, so the next app data brings it again.
 */
class AndroidCacheUsecase(private val preferenceUtil: PreferenceUtil) {

    operator fun invoke() = this

    fun getCacheData() = CacheData()

    suspend fun update(request: CacheRequest) = withContext(Dispatchers.IO) { preferenceUtil.removePreferences(key(request.name)) }

    private fun key(name: CacheName) = "android_cache_$name"

    inner class CacheData {
        /** Whether the server turned expiring connects on for the member; null when nothing is kept, an error when it is no flag. */
        fun getExpiringActivated(): CachedValue<Boolean>? =
            preferenceUtil.getPreference(key(CacheName.expiring_connects))?.let { CachedValue(it.toBooleanStrictOrNull()) }
    }

    class CachedValue<T>(private val data: T?) {
        fun isError() = data == null
        fun getData() = data
    }
}
