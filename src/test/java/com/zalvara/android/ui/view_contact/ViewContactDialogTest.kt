/*
 * Exercises ViewContactDialogFragment against the backend held by backendRule. A viewer who may
 * see a contact gets the number and email with dial, WhatsApp and SMS actions. A viewer who may
 * not gets an alert saying why, offering a verification request or an upgrade. An error body
 * without a message is shown as raw text. Dialogs are opened either by open over a bare
 * AppCompatActivity or by openFromKabirsPage through the profile pager, and reads wait through
 * awaitDetails or awaitAlert, which draw frames and advance the main looper until the expected
 * view or AlertDialog exists.
 */
package com.zalvara.android.ui.view_contact

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import backend.StandInBackend
import com.zalvara.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.profile.detail.ProfileDetailActivity3
import java.time.Duration
import journey.EventJourney
import com.zalvara.android.ui.profile.detail.myMatchesRowIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ViewContactDialogTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Credentials keyed by member login; open looks the viewer up here, and getValue throws for a
     * viewer missing from this map.
     */
    private val members = mapOf("ZLV1001" to ("asha.k@example.com" to "Asha@1234"), "ZLV1003" to ("kabir.s@example.com" to "Kabir@2468"))

    /** [viewer] opens [profile]'s contact in a view-contact dialog, as a premium member or not. */
    private fun open(viewer: String, profile: String, premium: Boolean = false): Pair<AppCompatActivity, ViewContactDialogFragment> {
        val (email, password) = members.getValue(viewer)
        backendRule.logIn(viewer, email, password)
        // Records the viewer as the current member in preferences, besides the backend login.
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry(viewer))
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Both boolean arguments receive [premium]; the MetaKey pairs a profile-page journey with
        // the viewed profile's login.
        val dialog = ViewContactDialogFragment.newInstance(profile, MetaKey(EventJourney("profile", "profile_page"), profile), premium, premium)
        dialog.show(screen.supportFragmentManager, null)
        // Runs the show transaction at once, so the fragment is attached before callers start
        // waiting on its views.
        screen.supportFragmentManager.executePendingTransactions()
        return screen to dialog
    }

    /** Asha opens Rohan's page from her My Matches tab, steps on to Kabir's and taps View contact on its CTA. */
    private fun openFromKabirsPage(): Pair<AppCompatActivity, ViewContactDialogFragment> {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        // The intent from myMatchesRowIntent("Rohan M") opens the pager at ZLV1002, as the next
        // wait confirms.
        val detail = Robolectric.buildActivity(ProfileDetailActivity3::class.java, myMatchesRowIntent("Rohan M")).setup().get()
        val pager = detail.profilePagerFragment
        awaitMain { pager.getCurrentFragment()?.profile?.account?.memberlogin == "ZLV1002" }
        // Moves the pager one profile on, which the following waits expect to be Kabir, ZLV1003.
        pager.binding.navigationLayout.nextButton.performClick()
        // Yields the View contact button only on Kabir's page and only while it is shown, and null
        // otherwise, so the wait below spans both the page change and the CTA loading.
        val viewContact = { pager.getCurrentFragment()?.takeIf { it.profile?.account?.memberlogin == "ZLV1003" }?.binding?.ctaView?.binding?.ctaContainer?.findViewById<View>(R.id.btn_view_contact)?.takeIf { it.isShown } }
        awaitMain { viewContact() != null }
        viewContact()!!.performClick()
        awaitMain { detail.supportFragmentManager.fragments.any { it is ViewContactDialogFragment } }
        // single() fails if the tap left more than one dialog fragment.
        return detail to detail.supportFragmentManager.fragments.filterIsInstance<ViewContactDialogFragment>().single()
    }

    private fun ViewContactDialogFragment.view(id: Int): View? = mRootView.findViewById(id)

    /** Draws a frame, which starts the scene transitions, and lets them run to their end. */
    private fun ViewContactDialogFragment.frames() {
        // Asks for a layout pass so that a frame is drawn; idling one second then lets timed
        // main-looper work run.
        mRootView.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun ViewContactDialogFragment.awaitDetails() {
        // A frame is drawn on every check because the details only appear after a transition; one
        // more frame after they appear lets that transition finish before callers read views.
        awaitMain { frames(); view(R.id.phone_number_text) != null }
        frames()
    }

    private fun ViewContactDialogFragment.awaitAlert(): AlertDialog {
        // Frames are drawn on each check for the same reason as in awaitDetails, until the latest
        // dialog is an AlertDialog.
        awaitMain { frames(); ShadowDialog.getLatestDialog() is AlertDialog }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null when the tree has none.
     */
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

    /**
     * The !! fails if the alert has no standard message view.
     */
    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun viewContactOnAConnectionsPageShowsTheNumberToDialWhatsappOrText() {
        // Registers an installed package named com.whatsapp so the WhatsApp button has an app to
        // target.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        var viewed: Boolean? = null
        val (screen, dialog) = openFromKabirsPage()
        // Records the value passed to the viewed callback, which must be true after the first
        // contact action.
        dialog.setIsViewed { viewed = it }
        dialog.awaitDetails()
        assertEquals("9988776655", (dialog.view(R.id.phone_number_text) as TextView).text.toString())
        assertEquals("kabir.s@example.com", (dialog.view(R.id.email_text) as TextView).text.toString())

        dialog.view(R.id.whatsapp_button)!!.performClick()
        val whatsapp = shadowOf(screen).nextStartedActivity
        assertEquals("com.whatsapp", whatsapp.`package`)
        // The prefilled message, taken from the text query parameter of the intent's data, names
        // the viewed login ZLV1003.
        assertEquals("Hi ZLV1003, I saw your profile & would like to talk", whatsapp.data!!.getQueryParameter("text"))
        // Runs pending main-looper work before the callback's value is checked.
        ShadowLooper.idleMainLooper()
        assertEquals(true, viewed)

        // A second dialog over the same screen: open logs ZLV1001 in again and adds a new
        // fragment, and its dial intent is read from that screen's shadow.
        val (_, again) = open("ZLV1001", "ZLV1003")
        again.awaitDetails()
        again.view(R.id.call_button)!!.performClick()
        // Intent has no value equality, so the action and tel:9988776655 data are compared as URI
        // strings.
        assertEquals(Intent(Intent.ACTION_DIAL, Uri.parse("tel:9988776655")).toUri(0), shadowOf(screen).nextStartedActivity.toUri(0))

        val (_, texting) = open("ZLV1001", "ZLV1003")
        texting.awaitDetails()
        texting.view(R.id.text_message_button)!!.performClick()
        ShadowLooper.idleMainLooper()
        // The SMS button opens an AlertDialog holding an EditText, found with find because that
        // field has no known id.
        val input = ShadowDialog.getLatestDialog() as AlertDialog
        val field = input.window!!.decorView.find(EditText::class.java)!!
        // Whitespace-only text must leave the input dialog open.
        field.setText("  ")
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(input.isShowing)
        field.setText("Call me at 6")
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The backend's sentSms holds number-to-body pairs; the wait ends once the last one
        // carries this body.
        awaitMain { backendRule.backend.sentSms.lastOrNull()?.second == "Call me at 6" }
        assertEquals("9988776655" to "Call me at 6", backendRule.backend.sentSms.last())
        assertFalse(input.isShowing)
    }

    @Test
    fun refusedContactsExplainWhyAndAnUnverifiedNumberCanBeAskedFor() {
        // Kabir, as a premium viewer of Asha's contact, gets an alert saying her number is
        // unverified instead of the details.
        val (_, toUnverified) = open("ZLV1003", "ZLV1001", premium = true)
        var requested = false
        toUnverified.setVerificationRequestSent { requested = true }
        val retry = toUnverified.awaitAlert()
        assertEquals("This member has not verified the number yet. Ask them to verify it?", retry.message())
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Accepting the alert sends a verification request SMS to Asha's number 9876543210; last
        // with that number picks the newest one.
        awaitMain { backendRule.backend.sentSms.any { it.first == "9876543210" } }
        assertTrue(requested)
        assertEquals("ZLV1003 asks you to verify your number to share it", backendRule.backend.sentSms.last { it.first == "9876543210" }.second)

        // Asha, without premium and with no interest recorded with ZLV1004, gets the upgrade
        // alert.
        val (_, free) = open("ZLV1001", "ZLV1004")
        val upgrade = free.awaitAlert()
        assertEquals("Connect or become a premium member to see contact details", upgrade.message())
        upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // After idling, the fragment being removed or having no dialog both count as dismissed.
        assertTrue(free.isRemoving || free.dialog == null)

        // A pending interest from Asha and a verified mobile turn ZLV1004's outcome from an alert
        // into details shown in message-only form.
        backendRule.backend.interests.add(StandInBackend.Interest("ZLV1001", "ZLV1004", "pending"))
        backendRule.backend.members.getValue("ZLV1004").mobileVerified = true
        val (_, pending) = open("ZLV1001", "ZLV1004")
        pending.awaitDetails()
        // The number field shows a notice, the call button is disabled, the message-only group is
        // visible and the email group is gone.
        assertEquals("Visible once your interest is accepted", (pending.view(R.id.phone_number_text) as TextView).text.toString())
        assertFalse(pending.view(R.id.call_button)!!.isEnabled)
        assertEquals(View.VISIBLE, pending.view(R.id.group_message_only)!!.visibility)
        assertEquals(View.GONE, pending.view(R.id.layout_view_contact_group_email)!!.visibility)
    }

    @Test
    fun aRefusalWithoutAMessageIsShownAsTheBackendGaveIt() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        // Clearing sessions after login makes the next request unauthenticated; the backend's JSON
        // error body, which has no message, must appear in the alert verbatim.
        backendRule.backend.sessions.clear()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val ended = ViewContactDialogFragment.newInstance("ZLV1004", MetaKey(EventJourney("profile", "profile_page"), "ZLV1004"), false, false)
        ended.show(screen.supportFragmentManager, null)
        screen.supportFragmentManager.executePendingTransactions()
        assertEquals("{\"error\":\"not logged in\"}", ended.awaitAlert().message())
    }
}
