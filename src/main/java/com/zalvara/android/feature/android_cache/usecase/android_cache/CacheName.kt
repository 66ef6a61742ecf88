package com.zalvara.android.feature.android_cache.usecase.android_cache

/** The caches the server versions in the app data. */
enum class CacheName { expiring_connects }
