/*
 * Tests the sections a profile page lists in its recycler. One is the preference comparison a
 * match's page shows the viewer. The other is the add-photo request shown when the viewed member
 * has asked the viewer for a photo. Rows are found by searching each bound child of the
 * RecyclerView for a view id, so only rows currently laid out can be found.
 */
package com.zalvara.android.ui.profile.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.feature.member_photo.presentation.member_photo.fragment.MemberPhotoActivity
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileDetailSectionsTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private fun logIn(memberlogin: String, email: String, password: String, gender: String) {
        backendRule.logIn(memberlogin, email, password)
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry(memberlogin, gender = gender))
    }

    /**
     * Returns the first view with that id among the bound children, or null if no bound row
     * contains one.
     */
    private fun RecyclerView.row(id: Int): View? = children.firstNotNullOfOrNull { it.findViewById<View>(id) }

    /**
     * Casts without a check, so it throws if no bound row has the id or the view is not a
     * TextView.
     */
    private fun RecyclerView.text(id: Int) = (row(id) as TextView).text.toString()

    @Test
    fun aMatchsPageComparesAshaWithHisPreferences() {
        logIn("ZLV1001", "asha.k@example.com", "Asha@1234", "female")
        // The detail activity is built straight from the My Matches row intent, with ZLV1001
        // logged in.
        val detail = Robolectric.buildActivity(ProfileDetailActivity3::class.java, myMatchesRowIntent("Rohan M")).setup().get()

        awaitMain { detail.profilePagerFragment.getCurrentFragment()?.binding?.recyclerView?.row(R.id.tv_preferences) != null }
        val sections = detail.profilePagerFragment.getCurrentFragment()!!.binding.recyclerView
        // Both preferences shown carry a check, so the footer counts 2 of 2. The member photo row
        // must have a drawable, and no add-photo button may appear on this page.
        assertEquals("Gender: female ✓\nCity: Pune ✓", sections.text(R.id.tv_preferences))
        assertEquals("You match 2 of 2 of Rohan M's preferences", sections.text(R.id.tv_footer))
        assertNotNull((sections.row(R.id.iv_member_photo) as ImageView).drawable)
        assertNull(sections.row(R.id.btn_add_photo))
    }

    @Test
    fun aProfileThatAskedForAPhotoOffersToAddOne() {
        // The pair says ZLV1001 asked ZLV1004 for a photo; ZLV1004, stored as male, then views
        // ZLV1001's page.
        backendRule.backend.photoRequests.add("ZLV1001" to "ZLV1004")
        logIn("ZLV1004", "vivek.r@example.com", "Vivek@1357", "male")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = ProfileDetailFragment2.newInstance("ZLV1001", ProfileTypeConstants.matches, EventJourney("matches", "list", "detail"), false, null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        awaitMain { page.binding.recyclerView.row(R.id.btn_add_photo) != null }
        val sections = page.binding.recyclerView
        // The footer is looked up in the button's parent row. The request image must be
        // add_photo_male, with the viewer stored as male.
        assertEquals("Asha K asked you to add a photo", (sections.row(R.id.btn_add_photo)!!.parent as View).findViewById<TextView>(R.id.tv_footer).text.toString())
        assertEquals(R.drawable.add_photo_male, shadowOf((sections.row(R.id.iv_request) as ImageView).drawable).createdFromResId)

        // Tapping add photo must start MemberPhotoActivity for result from the hosting activity.
        sections.row(R.id.btn_add_photo)!!.performClick()
        awaitMain { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(MemberPhotoActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }
}
