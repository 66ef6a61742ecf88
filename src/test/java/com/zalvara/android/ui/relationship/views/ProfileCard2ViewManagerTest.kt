package com.zalvara.android.ui.relationship.views

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.carousel.state.CtaViewState
import app.carousel.state.ObviTroViewModel
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import backend.StandInBackend
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import journey.EventJourney
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import malepa.MalePaStatusUseCase
import com.zalvara.android.ui.view_contact.ViewContactDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileCard2ViewManagerTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * lazy creates the activity on first use inside the test body rather than when the class is
     * instantiated.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    /**
     * Answers false to every effect it receives; the tests check only the views and the backend
     * state.
     */
    private val listener = object : ActionStateListener<ProfileEffect> {
        override fun onActionStateReceived(actionState: ProfileEffect) = false
    }

    /** The listing card's CTA area showing [profileId], as the card sets up its manager. */
    private fun card(profileId: String, bucket: ExperimentBucket = ExperimentBucket.A): CustomCTAView {
        val viewModel = (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ObviTroViewModel::class.java)
        val container = CustomCTAView(activity).also { activity.setContentView(it) }
        // The unlimited channel never makes the manager's sends suspend, and the final argument is
        // passed as null.
        val manager = ProfileCard2ViewManager(activity, viewModel, GenderEnum.FEMALE, bucket, Channel<CtaViewState>(Channel.UNLIMITED),
            MainScope(), InjectorHolder.injector.focUseCase, MalePaStatusUseCase(activity), listener, null)
        container.setupWithManager(manager)
        // The profile id is set after start, so the manager is already wired to the container when
        // the view model receives it.
        manager.start()
        val journey = EventJourney("matches", "cta", "card")
        viewModel.setEventJourney(journey)
        viewModel.updateProfileId(profileId, MetaKey(journey))
        return container
    }

    /**
     * Yields null both when the view is absent and when it exists but is not VISIBLE, so the waits
     * treat hidden buttons as missing.
     */
    private fun CustomCTAView.button(id: Int): View? = findViewById<View>(id)?.takeIf { it.visibility == View.VISIBLE }

    private fun CustomCTAView.title() = findViewById<TextView>(R.id.txt_title)?.text?.toString()

    /**
     * single throws when no record or several records match, so each lookup also asserts there is
     * exactly one record.
     */
    private fun interest(from: String, to: String) = backendRule.backend.interests.single { it.from == from && it.to == to }

    @Test
    fun connectFromTheListingCardShowsSentThenCancelledAndAReceivedInvitationIsAccepted() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val vivek = card("ZLV1004")
        awaitMain { vivek.button(R.id.btn_connect) != null }
        vivek.button(R.id.btn_connect)!!.performClick()
        awaitMain { vivek.button(R.id.btn_cancel) != null }
        assertEquals(activity.getString(R.string.cta_invitation_sent), vivek.title())
        assertEquals("pending", interest("ZLV1001", "ZLV1004").status)
        vivek.button(R.id.btn_cancel)!!.performClick()
        // The cancelled scene is recognised by its header, so the wait is on the title rather than
        // on a button.
        awaitMain { vivek.title() == activity.getString(R.string.cta_header_cancelled_member) }
        assertEquals("cancelled", interest("ZLV1001", "ZLV1004").status)

        // The backend already holds an interest from ZLV1002 to ZLV1001, which is why this card
        // offers accept rather than connect.
        val rohan = card("ZLV1002")
        awaitMain { rohan.button(R.id.btn_accept) != null }
        rohan.button(R.id.btn_accept)!!.performClick()
        awaitMain { rohan.button(R.id.btn_write) != null }
        assertEquals(activity.getString(R.string.cta_accepted), rohan.title())
        assertEquals("accepted", interest("ZLV1002", "ZLV1001").status)
    }

    @Test
    fun theSentCardsWhatsappOpensTheContactAndTheCardIsDrawnAgainWhenTheMalePaStatusChanges() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // Bucket B gives the sent scene a WhatsApp button; it is looked up here without the
        // visibility check.
        val vivek = card("ZLV1004", ExperimentBucket.B)
        awaitMain { vivek.button(R.id.btn_connect) != null }
        vivek.button(R.id.btn_connect)!!.performClick()
        awaitMain { vivek.findViewById<View>(R.id.btn_whatsapp) != null }
        // WhatsApp goes through the contact dialog, which fetches the number.
        vivek.findViewById<View>(R.id.btn_whatsapp).performClick()
        awaitMain { activity.supportFragmentManager.fragments.any { it is ViewContactDialogFragment } }
        // Exactly one contact dialog must be shown for one click.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is ViewContactDialogFragment })

        // Changing the stored male PA status redraws the card: the WhatsApp button is removed
        // while the sent title and the cancel button remain.
        AppPreferenceHelper.getInstance(activity).setMalePaStatus(MalePaStatus.CAN_SHOW_COUNTER.name)
        awaitMain { vivek.findViewById<View>(R.id.btn_whatsapp) == null }
        assertEquals(activity.getString(R.string.cta_invitation_sent), vivek.title())
        assertEquals(View.VISIBLE, vivek.button(R.id.btn_cancel)?.visibility)
    }

    @Test
    fun theCardOfACancelledInvitationConnectsAgainAndTheCardOfADeclinedOneAccepts() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // The cancelled record is seeded before the card is built, so the first scene is the
        // cancelled header with a connect button.
        backendRule.backend.interests.add(StandInBackend.Interest("ZLV1001", "ZLV1004", "cancelled"))
        val vivek = card("ZLV1004")
        awaitMain { vivek.button(R.id.btn_connect) != null }
        assertEquals(activity.getString(R.string.cta_header_cancelled_member), vivek.title())
        vivek.button(R.id.btn_connect)!!.performClick()
        awaitMain { vivek.button(R.id.btn_cancel) != null }
        // interest() uses single, so a pending status here means the connect updated the seeded
        // record instead of adding a second one.
        assertEquals("pending", interest("ZLV1001", "ZLV1004").status)

        // The seeded incoming record is changed in place before its card is built, so the card
        // opens on the declined scene.
        interest("ZLV1002", "ZLV1001").status = "declined"
        val rohan = card("ZLV1002")
        awaitMain { rohan.title() == activity.getString(R.string.cta_you_declined) }
        rohan.button(R.id.btn_accept)!!.performClick()
        awaitMain { interest("ZLV1002", "ZLV1001").status == "accepted" }
        assertEquals("accepted", interest("ZLV1002", "ZLV1001").status)
    }

    @Test
    fun aFreeMembersCardForAProfileSheMayNotContactForFreeShowsNoFreeAccessLabel() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val vivek = card("ZLV1004")
        awaitMain { vivek.button(R.id.btn_connect) != null }
        // A free member viewing ZLV1004 gets no visible free-access block.
        assertEquals(null, vivek.button(R.id.cta_include))
    }
}
