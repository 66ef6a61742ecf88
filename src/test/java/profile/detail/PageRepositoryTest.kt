/*
 * Exercises PageRepository's per-list-type bookkeeping with no backend: paging data, loaded-page
 * counts and remaining counts in one test, and request status as a direct read and as LiveData in
 * the other. Each list type keeps its own state, which the assertions on featured confirm.
 */
package profile.detail

import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.awaitMain
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.ui.profile.detail.data.Paginator
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.featured
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.matches
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageRepositoryTest {
    /**
     * JUnit creates a new test instance per method, so each test starts from an empty repository.
     */
    private val pages = PageRepository()

    @Test
    fun aListPagesUntilItsTotalIsLoadedAndStartsOverWhenReset() {
        assertFalse(pages.hasPagingData(matches))
        // With no paginator stored, the current paging data is no key and page 1.
        assertEquals(PagingData(null, 1), pages.getCurrentPagingData(matches))
        assertFalse(pages.isPageLoaded(matches, 1))

        // Page 1 of 20 per page with 45 in total: the next request is page 2, and with 20 loaded,
        // 45 − 20 = 25 remain.
        pages.setPaginator(matches, Paginator("matches", 1, 20, 45))
        assertTrue(pages.hasPagingData(matches))
        assertEquals(PagingData("matches", 2), pages.getCurrentPagingData(matches))
        assertTrue(pages.isPageLoaded(matches, 1))
        assertFalse(pages.isPageLoaded(matches, 2))
        assertEquals(25, pages.getRemainingCount(matches, 20))
        assertFalse(pages.hasPagingData(featured))

        // Page 3 is the last one for 45 at 20 per page (20 + 20 + 5), so there is no further
        // paging data, and with 45 loaded, 0 remain.
        pages.setPaginator(matches, Paginator("matches", 3, 20, 45))
        assertFalse(pages.hasPagingData(matches))
        assertEquals(3, pages.getLoadedPageCount(matches))
        assertEquals(0, pages.getRemainingCount(matches, 45))

        pages.setPagingData(matches, 1, PagingData("matches", 2))
        // A reset drops both the loaded-page count and the stored paging data for that type.
        pages.resetPages(matches)
        assertEquals(0, pages.getLoadedPageCount(matches))
        assertNull(pages.getPagingData(matches, 1))
    }

    @Test
    fun aStatusIsReadAtOnceAndReachesObserversUntilTheListIsCleared() {
        val seen = mutableListOf<Status>()
        pages.getStatusLiveData(matches).observeForever { seen.add(it.status) }
        pages.setStatus(matches, Resource.loading(null))
        // getStatus reflects the set value immediately, while observers get it through LiveData,
        // which is why the next check waits.
        assertEquals(Status.LOADING, pages.getStatus(matches))
        pages.setStatus(matches, Resource.success(null))
        awaitMain { seen.lastOrNull() == Status.SUCCESS }
        assertEquals(Status.SUCCESS, seen.last())
        // A type whose status was never set reads as null.
        assertNull(pages.getStatus(featured))

        pages.clear(matches)
        assertNull(pages.getStatus(matches))
    }
}
