/*
 * Keeps the last paging state for each profile id, so that repeated similar-profile loads ask for
 * the next page and know when to stop. A caller stores each paginator it receives with
 * putPaginator; getPagingData then requests the page after it, and hasMorePages compares the rows
 * covered so far with the total. Logging out clears both maps.
 */
package zalvetia

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.ui.profile.detail.data.Paginator
import logout.LogoutHandler

class PaginatorCache : LogoutHandler {
    private val paginatorMap: MutableMap<String, Paginator> by lazy(PaginatorMapInitializer)
    private val resourceMap: MutableMap<String, LiveData<Resource<Void>>> by lazy (ResourceMapInitializer)

    private fun getPaginator(profileId: String): Paginator? {
        return if (paginatorMap.containsKey(profileId)) paginatorMap[profileId] else null
    }

    override fun logout() {
        reset()
    }

    // -1 while no page has been loaded for the profile
    fun getTotalCount(profileId: String): Int {
        val paginator = getPaginator(profileId) ?: return -1
        return paginator.totalCount
    }

    fun hasMorePages(profileId: String): Boolean {
        val paginator = getPaginator(profileId)
        // With no paginator stored yet, this reports more pages; e.g. page 2 at 20 per page
        // against a total of 45 gives 40 < 45, so true.
        return if (paginator == null) true else paginator.page * paginator.limit_per_page < paginator.totalCount
    }

    fun reset() {
        paginatorMap.clear()
        resourceMap.clear()
    }

    fun getPagingData(profileId: String): PagingData? {
        val paginator = getPaginator(profileId) ?: return null
        return PagingData(paginator.key, paginator.page + 1)
    }

    fun putPaginator(profileId: String, paginator: Paginator) {
        paginatorMap[profileId] = paginator
    }
}
