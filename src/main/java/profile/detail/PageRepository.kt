package profile.detail

import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** The paging state of the profile lists. */
class PageRepository {
    private val pages = mutableMapOf<Pair<ProfileTypeConstants, Int>, PagingData>()

    /** Where list [type] stands after its page [index] was loaded; null before it was. */
    fun getPagingData(type: ProfileTypeConstants, index: Int): PagingData? = synchronized(pages) { pages[type to index] }

    fun setPagingData(type: ProfileTypeConstants, index: Int, data: PagingData) = synchronized(pages) { pages[type to index] = data }
}
