package com.zalvara.android.ui.profile.detail

import android.content.Intent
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
import com.zalvara.android.ui.matches.revamp.MatchesFragment2
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileDetailActivity3ActionsTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Asha taps [name]'s row on her My Matches tab; the intent the row starts. */
    private fun tapOnMyMatches(name: String): Intent {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(app).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = MatchesSwitcherFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val rows = (tab.childFragmentManager.fragments.single() as MatchesFragment2).requireView().requireViewById<RecyclerView>(R.id.rv_matches)
        awaitMain { rows.children.any { it.findViewById<TextView>(R.id.tv_name)?.text == name } }
        rows.children.first { it.findViewById<TextView>(R.id.tv_name)?.text == name }.performClick()
        return shadowOf(screen).nextStartedActivityForResult.intent
    }

    private fun await(done: () -> Boolean) = awaitMain {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        done()
    }

    @Test
    fun anActionPassedWithTheProfileRunsOnItsPage() {
        val screen = Robolectric.buildActivity(ProfileDetailActivity3::class.java, tapOnMyMatches("Rohan M").putExtra("action", "ACCEPT")).setup().get()
        await { backendRule.backend.interests.single { it.from == "ZLV1002" && it.to == "ZLV1001" }.status == "accepted" }
        assertEquals("accepted", backendRule.backend.interests.single { it.from == "ZLV1002" && it.to == "ZLV1001" }.status)
        assertEquals(null, screen.pendingAction.getPendingAction("ZLV1002"))
    }
}
