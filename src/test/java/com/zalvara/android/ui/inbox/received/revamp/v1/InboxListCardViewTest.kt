package com.zalvara.android.ui.inbox.received.revamp.v1

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.matches.revamp.data.InboxProfileId
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class InboxListCardViewTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /** Asha's v1 card of [profileId] on the received tab, bound as a listing binds a row. */
    private fun card(profileId: String): InboxListCardView {
        // ZLV1001 is logged in and a non-premium member entry is stored in the app's preferences
        // before the card is created and bound.
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001", premiumStatus = "false"))
        // A plain AppCompatActivity taken through its lifecycle with setup() gives the card a
        // working context, and the card becomes its whole content view at the end.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return InboxListCardView(activity).apply {
            bindEventJourney(EventJourney("inbox", "received"), INBOX_SCREEN.RECEIVED)
            // The open-profile and animation callbacks are no-ops. Only the layout reset is wired,
            // back to the card's own resetAnimation.
            setOpenProfileFunction {}
            setLayoutResetFunction { resetAnimation() }
            setStartAnimationListener {}
            setEndAnimationListener {}
            // setProfile hands the card only the sender's id after the journey and callbacks are
            // set. The name and buttons show up later, which is why the tests wait before touching
            // the card.
            setProfile(InboxProfileId(profileId))
            activity.setContentView(this)
        }
    }

    /**
     * Returns null when the view has no TextView with that id, so wait conditions can compare the
     * result without throwing.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    @Test
    fun acceptingFromTheCardConnectsTheMembers() {
        val card = card("ZLV1002")
        // The sender's name and the accept button must both be present before the tap, because a
        // click any earlier would find no button.
        awaitMain { card.text(R.id.txt_card_name) == "Rohan M" && card.findViewById<View>(R.id.btn_accept) != null }

        card.findViewById<View>(R.id.btn_accept).performClick()
        // Waits for the backend's interest from ZLV1002 to turn accepted. single also fails the
        // test if that sender has more than one interest.
        awaitMain { backendRule.backend.interests.single { it.from == "ZLV1002" }.status == "accepted" }
        assertEquals("accepted", backendRule.backend.interests.single { it.from == "ZLV1002" }.status)
        // The write button on the card marks the accepted state. Only after it appears is the
        // success overlay checked to be hidden.
        awaitMain { card.findViewById<View>(R.id.btn_write) != null }
        assertEquals(View.GONE, card.binding.acceptSuccessView.visibility)
    }

    /** The v1 card blocks through the member's profile options (the V2 card through its CTA's view model). */
    @Test
    fun blockingFromTheCardsMenuBlocksTheMember() {
        val card = card("ZLV1002")
        awaitMain { card.findViewById<View>(R.id.btn_accept) != null }

        // Opens the card's popup menu. Item index 2 is expected to read Block him, and its click
        // listener is invoked through the Robolectric shadow instead of by tapping the popup.
        card.binding.menuAnchor.performClick()
        awaitMain { ShadowPopupMenu.getLatestPopupMenu() != null }
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals("Block him", menu.menu.getItem(2).title.toString())
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(2))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Confirming the dialog's positive button sends the block. The card's message text
        // changing to the blocked notice is the sign that it has finished.
        awaitMain { card.text(R.id.txt_message) == "You have Blocked this member." }
        assertEquals("You have Blocked this member.", card.text(R.id.txt_message))
    }
}
