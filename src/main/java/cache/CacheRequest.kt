package cache

import com.zalvara.android.feature.android_cache.usecase.android_cache.CacheName

/** A request to renew one cache. */
data class CacheRequest(val name: CacheName)
