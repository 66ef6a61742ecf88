/*
 * Checks the more-matches list, shown alone in a blank activity for member ZLV1001 and given two
 * profile types. It waits until both sections hold profile rows. It then taps a card in the first
 * section and checks the profile-detail intent. Finally it taps "view all" in the second section
 * and checks the intent for the full matches list, which carries that section's profile type and
 * the from_listing flag.
 */
package com.zalvara.android.ui.dashboard.epoxy

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.matches.more.cardName
import com.zalvara.android.ui.matches.more.cardOf
import com.zalvara.android.ui.matches.more.itemAt
import com.zalvara.android.ui.matches.more.openCard
import com.zalvara.android.ui.matches.more.rowIds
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

    @Test
    fun theMoreMatchesListShowsASectionPerTypeOpensAProfileAndItsFullList() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // The list loads matches for the member stored in preferences, so the member entry is
        // saved before the list is built.
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = MultiMoreMatchesModel(screen)
        screen.setContentView(list)
        // The order of the types sets the order of the sections: index 0 is broader and index 1 is
        // reverse, as the extras checked below confirm.
        list.updateProfileTypes(listOf(ProfileTypeConstants.broader, ProfileTypeConstants.reverse))
        // Rows fill in after the adapter count is already set, so the wait needs both sections
        // present and each one holding at least one row id.
        awaitMain { list.adapter?.itemCount == 2 && (0 until 2).all { list.itemAt(it)?.rowIds()?.isNotEmpty() == true } }

        // The card is found by profile id, and its shown name is checked before the tap.
        list.itemAt(0)!!.cardOf("ZLV1006").apply { assertEquals("Arjun N", cardName()) }.openCard()
        // nextStartedActivity takes the intent off the shadow's queue, so the later read sees only
        // the view-all intent.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals("com.zalvara.android.ui.profile.detail.ProfileDetailActivity3", opened.component!!.className)
        assertEquals("ZLV1006", opened.getStringExtra("profile_id"))
        assertEquals("broader", opened.getStringExtra("profile_type"))

        // The view-all link is looked up inside the second section's view, so it belongs to the
        // reverse type.
        list.itemAt(1)!!.findViewById<View>(R.id.tv_view_all).performClick()
        val all = shadowOf(screen).nextStartedActivity
        assertEquals("com.zalvara.android.ui.matches.revamp.MatchesActivity2", all.component!!.className)
        assertEquals("reverse", all.getStringExtra("profile_type"))
        assertEquals(true, all.getBooleanExtra("from_listing", false))
    }
}
