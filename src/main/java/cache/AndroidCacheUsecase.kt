package cache

import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.android_cache.usecase.android_cache.CacheName

/**
 * The caches the server versions with the app data (AndroidCacheRepository stores what it sends under
 * "android_cache_<name>"): a cache's stored value, and renewing one, which drops it until the server sends it again.
 */
class AndroidCacheUsecase(private val preferenceUtil: PreferenceUtil) {

    operator fun invoke(): AndroidCacheUsecase = this

    fun getCacheData(): AndroidCacheUsecase = this

    /** Whether expiring connects are on for the member; null while the server has not sent that cache. */
    fun getExpiringActivated(): CacheEntry<Boolean>? =
        preferenceUtil.getPreference(key(CacheName.expiring_connects))?.let { CacheEntry(it.toBooleanStrictOrNull()) }

    fun update(request: CacheRequest) = preferenceUtil.removePreferences(key(request.name))

    private fun key(name: CacheName) = "android_cache_$name"
}
