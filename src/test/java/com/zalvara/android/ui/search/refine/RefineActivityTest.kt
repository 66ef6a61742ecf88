/*
 * Drives the refine flow end to end under Robolectric: a logged-in member's recently-joined
 * matches list is hosted in a bare AppCompatActivity, the refine button's started-for-result
 * intent is rebuilt as a RefineActivity, an age range is entered and applied, and the result code
 * is handed back to the list fragment. The two activities are built separately, so the test passes
 * the result to the fragment itself. The list is always read through the on-screen rows' name
 * views, so only bound rows count.
 */
package com.zalvara.android.ui.search.refine

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.matches.revamp.MatchesFragment2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.recently_joined
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RefineActivityTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    @Test
    fun refiningNewMatchesByAgeNarrowsTheList() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // Stores ZLV1001 as the current member in app preferences, alongside the backend login.
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = MatchesFragment2.newInstance(recently_joined, null, false)
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rv_matches)
        // Reads only rows the RecyclerView has laid out, skipping rows without a tv_name view and
        // blank names, so the result reflects what is on screen and not the adapter's whole data
        // set.
        fun names() = rows.children.mapNotNull { it.findViewById<TextView>(R.id.tv_name)?.text?.toString() }.filter { it.isNotEmpty() }.toList()
        awaitMain { names().isNotEmpty() }
        assertEquals("Yash M", names().first())

        list.requireView().findViewById<android.view.View>(R.id.fab_matches_refine).performClick()
        // The shadow records the intent and request code of the started-for-result call instead of
        // launching anything.
        val opened = shadowOf(screen).nextStartedActivityForResult
        assertEquals(RefineActivity::class.java.name, opened.intent.component!!.className)
        // Built from the recorded intent, so RefineActivity gets exactly the extras the list sent.
        val refine = Robolectric.buildActivity(RefineActivity::class.java, opened.intent).setup().get()
        refine.findViewById<EditText>(R.id.refine_age_from).setText("32")
        refine.findViewById<EditText>(R.id.refine_age_to).setText("33")
        refine.findViewById<android.view.View>(R.id.refine_apply).performClick()
        assertEquals(RefineActivity.RESULT_REFINED, shadowOf(refine).resultCode)

        // Passes null data, so the fragment is given only the request code and result code.
        list.onActivityResult(opened.requestCode, shadowOf(refine).resultCode, null)
        // After refining to ages 32 to 33, the expected list is exactly Sameer J then Dev K, and
        // Yash M is gone from the top.
        awaitMain { names() == listOf("Sameer J", "Dev K") }
        assertEquals(listOf("Sameer J", "Dev K"), names())
    }
}
