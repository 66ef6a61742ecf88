package cache

import com.zalvara.android.feature.android_cache.usecase.android_cache.CacheName

data class CacheRequest(val name: CacheName)
