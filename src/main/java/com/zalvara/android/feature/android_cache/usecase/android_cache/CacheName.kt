package com.zalvara.android.feature.android_cache.usecase.android_cache

/** The caches the server versions with the app data, by the name it gives them. */
enum class CacheName { expiring_connects }
