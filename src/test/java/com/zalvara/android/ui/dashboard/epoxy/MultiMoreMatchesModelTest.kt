package com.zalvara.android.ui.dashboard.epoxy

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MultiMoreMatchesModelTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private fun View.cards() = findViewById<RecyclerView>(R.id.rv_profiles).let { row -> (0 until row.childCount).map { row.getChildAt(it) as TextView } }

    @Test
    fun theMoreMatchesListShowsASectionPerTypeOpensAProfileAndItsFullList() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = MultiMoreMatchesModel(screen)
        screen.setContentView(list)
        list.updateProfileTypes(listOf(ProfileTypeConstants.broader, ProfileTypeConstants.reverse))
        awaitMain { list.childCount == 2 && (0 until 2).all { list.getChildAt(it).cards().isNotEmpty() } }

        list.getChildAt(0).cards().first { it.text == "Arjun N" }.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals("com.zalvara.android.ui.profile.detail.ProfileDetailActivity3", opened.component!!.className)
        assertEquals("ZLV1006", opened.getStringExtra("profile_id"))
        assertEquals("broader", opened.getStringExtra("profile_type"))

        list.getChildAt(1).findViewById<View>(R.id.tv_view_all).performClick()
        val all = shadowOf(screen).nextStartedActivity
        assertEquals("com.zalvara.android.ui.matches.revamp.MatchesActivity2", all.component!!.className)
        assertEquals("reverse", all.getStringExtra("profile_type"))
        assertEquals(true, all.getBooleanExtra("from_listing", false))
    }
}
