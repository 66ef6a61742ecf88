/*
 * Tests the draft-choosing bottom sheet that appears after a free member connects from profile
 * detail pages. connect opens ProfileDetailActivity3 once per test from a My Matches row intent.
 * It pages forward with the next button, taps the visible Connect button, and waits until the
 * backend holds the interest. The first test picks another canned message in the sheet's dialog.
 * It then checks that the draft is saved, a toast confirms it, and the sheet is neither shown
 * again nor offered on a later connect. A premium member never gets the sheet.
 */
package app.draft

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.data.preference.PremiumMessagePreferenceWriter.Type
import com.zalvara.android.ui.profile.detail.ProfileDetailActivity3
import com.zalvara.android.ui.free2free.Free2FreeChooseDraftBottomSheet
import com.zalvara.android.ui.setting.draft.CannedMessages
import kotlinx.coroutines.runBlocking
import com.zalvara.android.ui.profile.detail.myMatchesRowIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class Free2FreeDraftTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * lateinit lets connect build the activity on its first call only, so a later call keeps
     * paging in the same activity.
     */
    private lateinit var detail: ProfileDetailActivity3
    private val drafts get() = InjectorHolder.injector.draftSettingsRepo

    private fun sheet() = detail.supportFragmentManager.findFragmentByTag("free_2_free") as Free2FreeChooseDraftBottomSheet?

    /** Asha, on the profile pages opened from Rohan's row on her My Matches tab, steps [steps] pages on and taps Connect there. */
    private fun connect(steps: Int) {
        if (!::detail.isInitialized) {
            detail = Robolectric.buildActivity(ProfileDetailActivity3::class.java, myMatchesRowIntent("Rohan M")).setup().get()
        }
        val pager = detail.profilePagerFragment
        // This gives the shown member only when the current fragment's profile matches the page id
        // at the view pager's current item. While a page change is still settling, it gives null.
        val shown = { pager.getCurrentFragment()?.profile?.account?.memberlogin?.takeIf { pager.pageIds.getOrNull(pager.binding.viewpager.currentItem) == it } }
        repeat(steps) {
            // Each page must have settled before the next click, or clicks could be lost
            // mid-change.
            awaitMain { shown() != null }
            pager.binding.navigationLayout.nextButton.performClick()
        }
        awaitMain { shown() == pager.pageIds[pager.currentPosition] }
        val profileId = shown()!!
        // The button is returned only while shown, so it becomes null once the tap hides it.
        val connect = { pager.getCurrentFragment()?.binding?.ctaView?.binding?.ctaContainer?.findViewById<View>(R.id.btn_connect)?.takeIf { it.isShown } }
        awaitMain { connect() != null }
        connect()!!.performClick()
        awaitMain { connect() == null && backendRule.backend.interests.any { it.from == "ZLV1001" && it.to == profileId } }
        // This runs work posted to the main looper, such as showing the sheet, before the caller
        // looks for it.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun freeMemberPicksTheMessageForTheirConnectsOnceAfterConnecting() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // The entry has no premium status, so the member counts as free.
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        drafts.saveCannedMessage(listOf(CannedMessages("Hi, I liked your profile"), CannedMessages("Hello, shall we talk?")))
        runBlocking { drafts.saveDraft(Type.Connect, "Hi, I liked your profile") }
        connect(2)

        val sheet = sheet()!!
        assertEquals("Hi, I liked your profile", sheet.requireView().findViewById<TextView>(R.id.txt_draft).text.toString())
        sheet.requireView().findViewById<View>(R.id.btn_choose_message).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        // The saved draft is preselected at index 0 of the dialog's list.
        assertEquals(0, dialog.listView.checkedItemPosition)
        assertEquals("Hello, shall we talk?", (dialog.listView.adapter.getItem(1) as String))
        dialog.listView.performItemClick(null, 1, 1)
        // The test waits for the sheet to be dismissed or detached and for the stored draft to
        // change.
        awaitMain { sheet().let { it == null || !it.isAdded } && drafts.getDraftForType(Type.Connect) != "Hi, I liked your profile" }

        assertEquals("Hello, shall we talk?", drafts.getDraftForType(Type.Connect))
        assertEquals(detail.getString(R.string.message_saved),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.textView).text.toString())
        // After a pick, the layer is no longer offered, so the second connect below shows no
        // sheet.
        assertFalse(drafts.canShowFree2FreeLayer())
        assertNull(sheet())

        connect(1)
        assertNull(sheet())
    }

    @Test
    fun premiumMemberGetsNoDraftLayer() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001", premiumStatus = "true"))
        connect(2)
        assertNull(sheet())
    }
}
