/*
 * Opens each filtered-out-communication bottom sheet on a blank activity after logging in a member
 * whose matches are loaded. It waits for the sheet to show the other profile's name and checks the
 * message text, which depends on the viewer's gender or on a stored drafted message. It also
 * checks the close and write callbacks, that the sheet's private profile LiveData is observed only
 * while the sheet is open, and that the backend records one sheet-view event for each source tag.
 */
package com.zalvara.android.ui.filtered_out_communication

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.network.models.DialogMessages
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.matches
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FilteredOutSheetsTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * The activity is built on first use, which in both tests comes after the backend login inside
     * logIn.
     */
    private val screen by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    /**
     * This is a getter, so each use reads the activity's current fragment manager.
     */
    private val fragments get() = screen.supportFragmentManager

    /** Logs the member in and stores their matches on the device, as the matches tab does. */
    private fun logIn(memberlogin: String, email: String, password: String, gender: String) {
        backendRule.logIn(memberlogin, email, password)
        AppPreferenceHelper.getInstance(screen).setMemberInfo(MemberPreferenceEntry(memberlogin, gender = gender))
        val repo = InjectorHolder.injector.getProfileDetailRepo()
        var loaded = false
        // The flag latches once any emission carries profiles, so a later empty emission cannot
        // reset it.
        repo.getProfilesLiveData(matches).observeForever { loaded = loaded || it.data?.data?.isNotEmpty() == true }
        repo.refresh(matches)
        awaitMain { loaded }
    }

    /**
     * Only works while the sheet is showing, because the dialog must exist.
     */
    private fun DialogFragment.text(id: Int) = dialog!!.findViewById<TextView>(id).text.toString()

    /**
     * Pending transactions are run first so that a sheet just committed can be found by its tag.
     * Waiting for the name then proves the sheet's profile has loaded.
     */
    private fun <T : DialogFragment> shown(tag: String, name: String): T {
        fragments.executePendingTransactions()
        @Suppress("UNCHECKED_CAST") val sheet = fragments.findFragmentByTag(tag) as T
        awaitMain { sheet.text(R.id.txtName) == name }
        return sheet
    }

    /**
     * Reads the field named "profile" that is declared on the sheet's own runtime class. The
     * result is true while something observes that LiveData.
     */
    private fun DialogFragment.observed() =
        (javaClass.getDeclaredField("profile").apply { isAccessible = true }.get(this) as LiveData<*>).hasObservers()

    /**
     * Counts foc_sheet_view events across every tracked batch whose evt_ref equals the given
     * source tag.
     */
    private fun tracked(tag: String) = backendRule.backend.trackedEvents.values.flatten()
        .count { it.get("event_type")?.asString == "foc_sheet_view" && it.get("evt_ref")?.asString == tag }

    @Test
    fun viewContactSheetTellsAWomanWhyHisContactStaysHiddenAndLetsGoOfTheProfileOnClose() {
        logIn("ZLV1001", "asha.k@example.com", "Asha@1234", "Female")
        var closed = 0
        // The lambda counts how many times the close callback runs.
        FOCViewContactBottomSheet.Launcher.show(fragments, "ZLV1002", "view_contact_old_card") { closed++ }
        val sheet = shown<FOCViewContactBottomSheet>("foc_view_contact", "Rohan M")
        // A female viewer gets the string ending in _male, which explains that his contact stays
        // hidden.
        assertEquals(screen.getString(R.string.filtered_out_communication_view_contact_dialog_male), sheet.text(R.id.txtCtaMessage))
        assertTrue(sheet.observed())
        awaitMain { tracked("view_contact_old_card") == 1 }
        assertEquals(1, tracked("view_contact_old_card"))

        // Tapping cancel must call the close callback once and drop the profile observer after the
        // main looper runs.
        sheet.dialog!!.findViewById<View>(R.id.iv_cancel).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, closed)
        assertFalse(sheet.observed())
    }

    @Test
    fun writeMessageSheetsFollowTheViewersGenderAndTheDraftedText() {
        logIn("ZLV1002", "rohan.m@example.com", "Rohan@5678", "Male")
        // The connect sheet further down shows this drafted text in place of a resource string.
        AppPreferenceHelper.getInstance(screen).setDraftedMessages(DialogMessages(filtered_out_connect_sent = "Your interest was sent; she may not see it"))

        FOCWriteMessageBottomSheet.show(fragments, "ZLV1001", "write_message_old_card")
        val plain = shown<FOCWriteMessageBottomSheet>("foc_write_message", "Asha K")
        assertEquals(screen.getString(R.string.filtered_out_communication_dialog_female), plain.text(R.id.txtCtaMessage))
        // Dismissing directly must also release the profile observer.
        plain.dismiss()
        ShadowLooper.idleMainLooper()
        assertFalse(plain.observed())

        val calls = mutableListOf<String>()
        // The first lambda records "write" and the second records "open".
        FOCViewContactConnectUpdatedCommBottomSheet.Launcher.show(fragments, "ZLV1001", "connect_card", { calls += "write" }, { calls += "open" })
        val connected = shown<FOCViewContactConnectUpdatedCommBottomSheet>("foc_view_contact", "Asha K")
        assertEquals("Your interest was sent; she may not see it", connected.text(R.id.txtCtaMessage))
        connected.dialog!!.findViewById<View>(R.id.button_write_message).performClick()
        ShadowLooper.idleMainLooper()
        // The write button runs the second callback before the first.
        assertEquals(listOf("open", "write"), calls)
        assertFalse(connected.observed())
        // Flushes the pending dismiss, so the next lookup by the shared tag "foc_view_contact"
        // finds the new sheet and not the old one.
        fragments.executePendingTransactions()

        FOCViewContactUpdatedCommBottomSheet.show(fragments, "ZLV1001", "profile_card") { calls += "write again" }
        val updated = shown<FOCViewContactUpdatedCommBottomSheet>("foc_view_contact", "Asha K")
        updated.dialog!!.findViewById<View>(R.id.button_write_message).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("write again", calls.last())
        // Only the sheet opened from profile_card used that tag, so its single view event is
        // counted alone.
        assertEquals(1, tracked("profile_card"))
    }
}
