/*
 * Robolectric tests build the mini profile card the way a list row does. Each card gets a view
 * model from the injector and a journey, is attached as an activity's content, and is then given a
 * profile. They check the card's text, the connect and accept actions on its relationship view, an
 * experiment-driven CTA, masking, and a premium member's accept with a message. Results are read
 * from the card's views and from the backend's interests and messages lists. Parts that render
 * later are waited for with awaitMain before they are tapped.
 */
package com.zalvara.android.ui.profile.card

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.carousel.state.ConnectSendConfirmState
import app.di3.InjectorHolder
import backend.StandInBackend
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import com.zalvara.android.ui.relationship.views.PremiumMessageDialog
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import app.experiment.ExperimentStore
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.card.adapter.MiniProfileCardData

@RunWith(RobolectricTestRunner::class)
class MiniProfileCardViewTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Lazy, so the activity is built on first use, which in every test comes after the login.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /**
     * Only the id, the name and the masked flag vary. The card joins the third, fourth and fifth
     * values with ", " into its details line, giving the text checked in the first test.
     */
    private fun data(id: String, name: String, masked: Boolean = false) = MiniProfileCardData(id, name, "29 yrs, 5'9\", Hindi", "Brahmin",
        "Pune", PhotoStatus.values().first(), "", null, false, true, false, false, true, masked, GenderEnum.MALE, null)

    /** The card as a list row sets it up: view model and journey, attached, then the profile. */
    private fun card(profile: MiniProfileCardData) = MiniProfileCardView(activity).apply {
        viewModel = InjectorHolder.injector.profileCardContract()
        initialize(eventJourney = EventJourney("matches", "mini_card", "list"))
        // setContentView replaces the activity's content, so building a second card detaches the
        // first.
        activity.setContentView(this)
        setProfile(profile)
    }

    /**
     * Returns null when the view is missing or has no text.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    @Test
    fun theCardShowsTheProfileAndConnectsFromItsCta() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val card = card(data("ZLV1004", "Vivek R"))
        awaitMain { card.text(R.id.txt_name) == "Vivek R" }
        assertEquals("Vivek R", card.text(R.id.txt_name))
        assertEquals("29 yrs, 5'9\", Hindi, Brahmin, Pune", card.text(R.id.txt_details))
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.txt_recently_joined).visibility)

        // The connect button sits inside obviTroView, which fills in after the profile is set, so
        // the test waits for it before tapping.
        awaitMain { card.binding.obviTroView.findViewById<View>(R.id.btn_connect) != null }
        card.binding.obviTroView.findViewById<View>(R.id.btn_connect).performClick()
        // Waiting on the confirm state makes sure the send has completed before the backend is
        // checked.
        awaitMain { card.relationshipViewManager.lastViewState is ConnectSendConfirmState }
        // single also fails if the connect created the invitation more than once.
        assertEquals("pending", backendRule.backend.interests.single { it.from == "ZLV1001" && it.to == "ZLV1004" }.status)
    }

    @Test
    fun inTheStoredWhatsappAndViewContactBucketsTheSentInvitationsCtaOffersTheContact() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // The buckets are saved before the card is built, so the card reads them when it lays out
        // its CTA.
        ExperimentStore(activity).save(mapOf("CA000179" to "B", "view_contact_on_carousel" to "B"))
        val card = card(data("ZLV1004", "Vivek R"))
        awaitMain { card.binding.obviTroView.findViewById<View>(R.id.btn_connect) != null }
        card.binding.obviTroView.findViewById<View>(R.id.btn_connect).performClick()
        // After the connect, the CTA changes to the label checked below.
        awaitMain { card.binding.obviTroView.findViewById<TextView>(R.id.cta_label) != null }
        assertEquals("View Contact", card.text(R.id.cta_label))
        card.findViewById<View>(R.id.cta_button).performClick()
        // A free member's contact before acceptance is a premium benefit: the plans open.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(PaymentPlansActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aReceivedInvitationIsAcceptedOnTheCardAndAMaskedProfileOffersTheUpgrade() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val card = card(data("ZLV1002", "Rohan M"))
        // An Accept button appears only because the backend already holds a pending invitation
        // from this profile to the logged-in member.
        awaitMain { card.binding.obviTroView.findViewById<View>(R.id.btn_accept) != null }
        card.binding.obviTroView.findViewById<View>(R.id.btn_accept).performClick()
        // The accept updates that invitation's status in the backend.
        awaitMain { backendRule.backend.interests.single { it.from == "ZLV1002" && it.to == "ZLV1001" }.status == "accepted" }
        assertEquals("accepted", backendRule.backend.interests.single { it.from == "ZLV1002" && it.to == "ZLV1001" }.status)

        val masked = card(data("ZLV1003", "Meera S", masked = true))
        awaitMain { masked.binding.flContainerMask.visibility == View.VISIBLE }
        // A masked profile shows the mask container with the masked-card message.
        assertEquals(activity.getString(R.string.mini_card_masked), masked.binding.flContainerMask.text(R.id.tv_message))
        masked.binding.flContainerMask.getChildAt(0).performClick()
        // Tapping the mask's first child leaves the mask visible.
        assertEquals(View.VISIBLE, masked.binding.flContainerMask.findViewById<View>(R.id.view_mask).visibility)
    }

    @Test
    fun aPremiumMembersAcceptGoesOutWithTheMessageTheyWrite() {
        backendRule.logIn("ZLV1003", "kabir.s@example.com", "Kabir@2468")
        // The member counts as premium through the stored member info, whose premiumStatus is the
        // string "true".
        AppPreferenceHelper.getInstance(activity).setMemberInfo(MemberPreferenceEntry("ZLV1003", premiumStatus = "true"))
        // A pending invitation from the profile to this member is what makes the card offer
        // Accept.
        backendRule.backend.interests += StandInBackend.Interest("ZLV1005", "ZLV1003", "pending")
        val card = card(data("ZLV1005", "Meera P"))
        awaitMain { card.binding.obviTroView.findViewById<View>(R.id.btn_accept) != null }
        card.binding.obviTroView.findViewById<View>(R.id.btn_accept).performClick()

        awaitMain { activity.supportFragmentManager.fragments.any { it is PremiumMessageDialog } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<PremiumMessageDialog>().single()
        // While the message dialog is open, the invitation is still pending. A premium accept
        // waits for the dialog.
        assertEquals("pending", backendRule.backend.interests.last().status)
        dialog.dialog!!.findViewById<EditText>(R.id.et_message).setText("Happy to talk this weekend")
        (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming sends both the message and the accept, so the test waits for the message
        // before checking both.
        awaitMain { backendRule.backend.messages.any { it.from == "ZLV1003" && it.to == "ZLV1005" } }
        assertEquals("accepted", backendRule.backend.interests.last().status)
        assertEquals("Happy to talk this weekend", backendRule.backend.messages.single { it.from == "ZLV1003" && it.to == "ZLV1005" }.text)
    }
}
