package profile.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.ui.profile.detail.data.Paginator
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** The paging state of the profile lists: each list's last loaded page and its load status. */
class PageRepository {
    private val pages = mutableMapOf<Pair<ProfileTypeConstants, Int>, PagingData>()
    private val paginators = mutableMapOf<ProfileTypeConstants, Paginator>()
    private val statuses = mutableMapOf<ProfileTypeConstants, Resource<Void?>>()
    private val statusLiveData = mutableMapOf<ProfileTypeConstants, MutableLiveData<Resource<Void?>>>()
    private val invalidated = mutableSetOf<ProfileTypeConstants>()
    private val endReached = mutableSetOf<ProfileTypeConstants>()
    private val refined = mutableSetOf<ProfileTypeConstants>()

    /** Where list [type] stands after its page [index] was loaded; null before it was. */
    fun getPagingData(type: ProfileTypeConstants, index: Int): PagingData? = synchronized(pages) { pages[type to index] }

    fun setPagingData(type: ProfileTypeConstants, index: Int, data: PagingData) = synchronized(pages) { pages[type to index] = data }

    /** [paginator] came with the page of [type] just loaded: pages 1 to its page are loaded. */
    fun setPaginator(type: ProfileTypeConstants, paginator: Paginator) = synchronized(pages) {
        paginators[type] = paginator
        pages[type to paginator.page - 1] = PagingData(paginator.key, paginator.page + 1)
    }

    fun clearPaginator(type: ProfileTypeConstants) = synchronized(pages) { paginators.remove(type) }

    /** Whether [type] has a page after the last one loaded. */
    fun hasPagingData(type: ProfileTypeConstants): Boolean =
        synchronized(pages) { paginators[type]?.let { it.page * it.limit_per_page < it.totalCount } ?: false }

    /** The page of [type] to load next. */
    fun getCurrentPagingData(type: ProfileTypeConstants): PagingData =
        synchronized(pages) { paginators[type].let { PagingData(it?.key, (it?.page ?: 0) + 1) } }

    fun isPageLoaded(type: ProfileTypeConstants, page: Int): Boolean = page <= getLoadedPageCount(type)

    fun getLoadedPageCount(type: ProfileTypeConstants): Int = synchronized(pages) { paginators[type]?.page ?: 0 }

    /** How many of [type]'s profiles are still to load when [loaded] are. */
    fun getRemainingCount(type: ProfileTypeConstants, loaded: Int): Int =
        synchronized(pages) { ((paginators[type]?.totalCount ?: loaded) - loaded).coerceAtLeast(0) }

    fun resetPages(type: ProfileTypeConstants) = synchronized(pages) {
        paginators.remove(type)
        pages.keys.removeAll { it.first == type }
    }

    /** Read at once by [getStatus]; observers of [getStatusLiveData] get it on the main thread. */
    fun setStatus(type: ProfileTypeConstants, status: Resource<Void?>) {
        synchronized(pages) { statuses[type] = status }
        statusLiveData(type).postValue(status)
    }

    fun getStatus(type: ProfileTypeConstants): Status? = synchronized(pages) { statuses[type]?.status }

    fun getStatusLiveData(type: ProfileTypeConstants): LiveData<Resource<Void?>> = statusLiveData(type)

    private fun statusLiveData(type: ProfileTypeConstants) = synchronized(pages) { statusLiveData.getOrPut(type) { MutableLiveData() } }

    /** Forgets [type]'s pages and status. */
    fun clear(type: ProfileTypeConstants) {
        resetPages(type)
        synchronized(pages) { statuses.remove(type) }
    }

    /** Whether [type]'s list is narrowed by the member's refine filters; nothing in the app refines a list yet. */
    fun isRefined(type: ProfileTypeConstants): Boolean = synchronized(pages) { type in refined }

    fun setInvalidated(type: ProfileTypeConstants, value: Boolean) = synchronized(pages) {
        if (value) invalidated += type else invalidated -= type
    }

    /** [type] has no page after the ones loaded. */
    fun setEndReached(type: ProfileTypeConstants) = synchronized(pages) { endReached += type }
}
