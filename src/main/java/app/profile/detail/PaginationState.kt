/*
 * Tracks paging progress from Resource<PaginatedList> updates and decides whether another page
 * should be requested. updateFromResource sets the running flag on LOADING, and on any other
 * status records that a response arrived and copies the total and loaded counts. Callers call
 * startLoading when they issue a request. loadMoreRunning starts true, so canLoadMore and
 * shouldLoadMore return false until a non-loading update arrives.
 */
package app.profile.detail

import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PaginatedList

class PaginationState {
    private var totalItems = 0
    private var loadedItems = 0

    private var loadMoreThreshold = 0
    private var loadMoreRunning: Boolean = true
    private var pagingResponseReceived = false
    private val logTag = PaginationState::class.java.simpleName
    private var preloadCount = 3

    val totalItemCount: Int
        get() = totalItems

    fun canLoadMore(): Boolean {
        return loadedItems < totalItems && !loadMoreRunning
    }

    val isCompletelyLoaded: Boolean
        get() {
            // Debug message, built but not logged
            "isCompletelyLoaded Load More: " + loadMoreRunning + " " + pagingResponseReceived + " && " + loadedItems + " && " + totalItems
            return !loadMoreRunning && pagingResponseReceived && loadedItems >= totalItems
        }

    fun startLoading() {
        loadMoreRunning = true
    }

    fun setPreloadCount(count: Int) {
        this.preloadCount = count
    }

    fun shouldLoadMore(): Boolean {
        // True when fewer than preloadCount items lie past the threshold: with loadedItems 20,
        // threshold 18 and preloadCount 3, 20 - 18 = 2 < 3.
        val itemsRemaining = loadedItems - loadMoreThreshold < this.preloadCount

        // Debug message, built but not logged
        "should Load More: $totalItems $loadedItems && $itemsRemaining && $loadMoreRunning"
        return loadedItems < totalItems && itemsRemaining && !loadMoreRunning
    }

    fun setLoadMoreThreshold(threshold: Int) {
        this.loadMoreThreshold = threshold
    }

    fun <T> updateFromResource(data: Resource<PaginatedList<T>>?) {
        if (data?.status == Status.LOADING) {
            loadMoreRunning = true
        } else {
            pagingResponseReceived = true
            loadMoreRunning = false
            val paginatedList = data?.data
            // A null resource or null data still clears the running flag but keeps the previous
            // counts.
            if (paginatedList != null) {
                totalItems = paginatedList.totalItemsAvailable
                loadedItems = paginatedList.totalItemsLoaded
            }
        }
    }
}
