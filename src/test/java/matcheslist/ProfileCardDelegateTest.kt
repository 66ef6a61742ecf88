package matcheslist

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemDelegateMatchesProfileCardBinding
import app.binding.ProfileCardBinding
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileCardDelegateTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    @Test
    fun eachMatchShowsOnItsProfileCardWithNameAgeCityAndVerifiedBadge() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = MatchesSwitcherFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val rows = tab.childFragmentManager.fragments.single().requireView().requireViewById<RecyclerView>(R.id.rv_matches)

        fun card(name: String): ProfileCardBinding {
            awaitMain {
                rows.children.any { it.findViewById<TextView>(R.id.tv_name)?.text == name } || false.also { rows.scrollBy(0, 200) }
            }
            val row = rows.children.first { it.findViewById<TextView>(R.id.tv_name)?.text == name }
            return DataBindingUtil.getBinding<ListItemDelegateMatchesProfileCardBinding>(row)!!.cardProfile.layoutPhoto
        }

        val rohan = card("Rohan M")
        assertEquals(listOf("29 yrs", "Pune"), listOf(rohan.tvOtherInfo.text.toString(), rohan.tvLocation.text.toString()))
        assertEquals(View.GONE, rohan.ivVerifyBadge.visibility)
        val verified = card("ZLV1003")
        assertEquals(listOf("31 yrs", "Mumbai"), listOf(verified.tvOtherInfo.text.toString(), verified.tvLocation.text.toString()))
        assertEquals(View.VISIBLE, verified.ivVerifyBadge.visibility)
    }
}
