package androidcache

import com.zalvara.android.data.preference.PreferenceUtil

/** The cache versions the server sends with the app data; a changed version renews that cache. */
class AndroidCacheRepository(private val preferenceUtil: PreferenceUtil) {

    fun save(cacheRemote: Map<String, String>) {
        cacheRemote.forEach { (cache, version) -> preferenceUtil.setPreference("android_cache_$cache", version) }
    }
}
