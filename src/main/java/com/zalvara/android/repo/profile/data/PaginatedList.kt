package com.zalvara.android.repo.profile.data

/** The loaded part of a list of [totalItemsAvailable] items. */
data class PaginatedList<T>(val data: List<T>, val totalItemsAvailable: Int) {
    val totalItemsLoaded: Int get() = data.size
}

/** The page of a list to load next; [pageKey] is the key the server gave with the previous page. */
data class PagingData(val pageKey: String?, val pageToLoad: Int)
