package advancedsearch

/** Where a search stands: running, done with what the results screen is opened with, or failed. */
sealed class SearchResult

class SearchResultLoading(val loading: Boolean) : SearchResult()

class SearchResultSuccess(val data: Map<String, Any?>) : SearchResult()

class SearchResultError(val message: String?) : SearchResult()
