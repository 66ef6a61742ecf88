/*
 * Drives the matches tab end to end against the backend rule. It logs a member in, hosts the
 * switcher fragment in a bare activity and finds the list fragment inside it. It then looks for
 * the premium carousel's view-all card and checks that tapping it before a second page loads
 * starts nothing. Next it scrolls to the end so another page loads, scrolls back and taps the card
 * again. This time the premium matches screen must open for a result with the featured profile
 * type.
 */
package app.matches.list

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment
import com.zalvara.android.ui.matches.revamp.MatchesActivity2
import com.zalvara.android.ui.matches.revamp.MatchesFragment2
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumLoadMoreDelegateTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    @Test
    fun thePremiumCarouselsLastCardOpensThePremiumMatchesListOnceASecondPageOfMatchesIsLoaded() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001", gender = "female"))
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = MatchesSwitcherFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // single() fails the test unless the switcher holds exactly one child fragment, the
        // matches list.
        val list = tab.childFragmentManager.fragments.single() as MatchesFragment2
        val rows = list.requireView().requireViewById<RecyclerView>(R.id.rv_matches)
        val viewAll = RuntimeEnvironment.getApplication().getString(R.string.premium_carousel_view_all)

        // Looked up afresh on each call because recycling can replace the carousel's views; it
        // searches the horizontal lists nested one level down for a text view whose text equals
        // the view-all string.
        fun loadMore() = rows.children.filterIsInstance<RecyclerView>().flatMap { it.children }
            .firstOrNull { (it as? TextView)?.text?.toString() == viewAll }
        awaitMain { loadMore() != null }
        loadMore()!!.performClick()
        // With only the first page loaded, the tap must not start any activity.
        assertEquals(null, shadowOf(screen).nextStartedActivityForResult)

        val firstPage = rows.adapter!!.itemCount
        // Scrolling to the last item of the first page makes the list load more, and the wait ends
        // only once the item count has grown.
        rows.scrollToPosition(firstPage - 1)
        awaitMain { rows.adapter!!.itemCount > firstPage }
        // Scrolls back to the top so the carousel is laid out again and its card can be found.
        rows.scrollToPosition(0)
        awaitMain { loadMore() != null }
        loadMore()!!.performClick()

        val opened = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MatchesActivity2::class.java.name, opened.intent.component!!.className)
        assertEquals("featured", opened.intent.getStringExtra("profile_type"))
        assertEquals(2023, opened.requestCode)
    }
}
