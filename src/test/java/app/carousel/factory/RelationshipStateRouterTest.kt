/*
 * Tests the carousel CTA routing on Robolectric. A RelationshipStateRouter is built with an
 * ObviTroViewModel from the app component's factory, attached to a CustomCTAView, started and
 * pointed at a profile. Each test then waits for lastViewState to reach the expected state class.
 * Actions are taken by clicking the rendered buttons, and results are checked both in the view's
 * texts and in the backend rule's interest records. The last test calls the view factories
 * directly to see which binding each access type, expiry flag, experiment bucket and member gender
 * selects.
 */
package app.carousel.factory

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.binding.AcceptViewBinding
import app.binding.CarouselEventBinding
import app.binding.ConnectViewBinding
import app.binding.ExperimentCtaBinding
import app.binding.ExpiredEventConnectBinding
import app.binding.RecentlyJoinedViewBinding
import app.carousel.state.AcceptViewState
import app.carousel.state.AcceptedChatViewState
import app.carousel.state.AccessViewState
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.DeclinedMemberViewState
import app.carousel.state.MembershipViewState
import app.carousel.state.ObviTroViewModel
import app.carousel.state.ProfileAcceptedViewState
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.CustomCTAView
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RelationshipStateRouterTest {

    /**
     * JUnit applies the rule around each test; its backend holds the interests that the assertions
     * read.
     */
    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Created on first use; setup() drives the activity through create, start and resume.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Returns false for every effect and does nothing else.
     */
    private val listener = object : ActionStateListener<ProfileEffect> {
        override fun onActionStateReceived(actionState: ProfileEffect) = false
    }

    /**
     * Calls the component's non-public viewModelFactory through reflection, so the view model is
     * built by the component's own factory.
     */
    private fun viewModel(): ObviTroViewModel =
        (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ObviTroViewModel::class.java)

    /**
     * Rewrites the stored member's gender and saves it back. The accepted and declined wording
     * checked below changes with it.
     */
    private fun memberIs(gender: String) = AppPreferenceHelper.getInstance(activity).run {
        setMemberInfo(getMemberInfo().apply { this.gender = gender })
    }

    /** The carousel's CTA for [profileId], as the logged-in member sees it. */
    private fun showCta(profileId: String, gender: GenderEnum): Pair<CustomCTAView, RelationshipStateRouter> {
        val viewModel = viewModel()
        // The container becomes the activity's content, so its child views can be found by id.
        val container = CustomCTAView(activity).also { activity.setContentView(it) }
        val router = RelationshipStateRouter(activity, viewModel, gender, ExperimentBucket.B, ExperimentBucket.B, listener)
        // The router is attached and started before the view model gets the profile id, which then
        // drives the states it renders.
        container.setupWithManager(router)
        router.start()
        val journey = EventJourney("profile", "cta", "carousel")
        // The same journey goes to the router and, inside a MetaKey, to the view model.
        router.initEventJourney(journey)
        viewModel.updateProfileId(profileId, MetaKey(journey))
        return container to router
    }

    /**
     * Returns null when no TextView has the id, so a missing view fails the equality check instead
     * of throwing.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    @Test
    fun connectFromTheCarouselShowsTheSentCta() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val (container, router) = showCta("ZLV1004", GenderEnum.FEMALE)

        // The first state awaited is AccessViewState, which renders the connect button clicked
        // next.
        awaitMain { router.lastViewState is AccessViewState }
        container.findViewById<View>(R.id.btn_connect).performClick()

        awaitMain { router.lastViewState is ConnectSendConfirmState }
        assertEquals(activity.getString(R.string.cta_event_view_contact), container.text(R.id.cta_label))
        // single fails unless exactly one such interest exists, so a missing send or a duplicate
        // send both fail the test.
        assertEquals("pending", backendRule.backend.interests.single { it.from == "ZLV1001" && it.to == "ZLV1004" }.status)
    }

    @Test
    fun acceptingAnInvitationConnectsAndTheSenderSeesItByGender() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        memberIs("female")
        val (container, router) = showCta("ZLV1002", GenderEnum.FEMALE)

        // ZLV1002 has an interest pending to the logged-in member, as the check below shows, so
        // the first state awaited is AcceptViewState.
        awaitMain { router.lastViewState is AcceptViewState }
        assertEquals(activity.getString(R.string.carousel_cta_event_accept), container.text(R.id.txt_message))
        container.findViewById<View>(R.id.btn_accept).performClick()

        awaitMain { router.lastViewState is AcceptedChatViewState }
        assertEquals(activity.getString(R.string.carousel_cta_event_accepted), container.text(R.id.txt_cta))
        // The accepted record is the one ZLV1002 sent, found by sender and recipient.
        assertEquals("accepted", backendRule.backend.interests.single { it.from == "ZLV1002" && it.to == "ZLV1001" }.status)

        // Logging in as the sender and setting male shows the other side. The recipient is female,
        // so the message reads "She".
        backendRule.logIn("ZLV1002", "rohan.m@example.com", "Rohan@5678")
        memberIs("male")
        val (senderView, senderRouter) = showCta("ZLV1001", GenderEnum.MALE)
        awaitMain { senderRouter.lastViewState is ProfileAcceptedViewState }
        assertEquals("She accepted your invitation", senderView.text(R.id.txt_message))
    }

    @Test
    fun factoriesPickTheLayoutByAccessTypeExpiryAndExperiment() {
        val viewModel = viewModel()
        val root = FrameLayout(activity)
        val recent = AccessViewState(viewModel, accessType = AccessType.RECENTLY_JOINED, profileId = "ZLV1004")
        // RECENTLY_JOINED gets its own layout; the same state copied with FREE_ACCESS gets the
        // connect layout.
        assertTrue(RecentlyJoinedViewFactory().find(activity, recent, root) is RecentlyJoinedViewBinding)
        assertTrue(RecentlyJoinedViewFactory().find(activity, recent.copy(accessType = AccessType.FREE_ACCESS), root) is ConnectViewBinding)

        // This router is never started; its states are set directly with setState.
        val container = CustomCTAView(activity).also { activity.setContentView(it) }
        val router = RelationshipStateRouter(activity, viewModel, GenderEnum.MALE, ExperimentBucket.A, ExperimentBucket.B, listener)
        container.setupWithManager(router)
        val invitation = AcceptViewState(viewModel, profileId = "ZLV1002")
        // An expired invitation renders a connect button with the expired label instead of accept.
        router.setState(invitation.copy(isExpired = true))
        assertEquals(activity.getString(R.string.carousel_cta_expired_event_connect), container.text(R.id.btn_connect))
        // Setting the unexpired invitation again swaps the layout back, and the accept button is
        // present.
        router.setState(invitation)
        assertTrue(container.findViewById<View>(R.id.btn_accept) != null)

        val sent = MembershipViewState(viewModel, false, false, GlobalMembership.premium, "ZLV1004")
        // Builds the experiment CTA for one pair of buckets. The factory's first flag is true in
        // every case.
        fun cta(whatsapp: ExperimentBucket, viewContact: ExperimentBucket) =
            PrimaryExperimentCtaFactory(true, whatsapp, viewContact).find(activity, sent, root) as ExperimentCtaBinding
        // With whatsapp in A the label is write message, the button is activated and has no click
        // listener.
        val writeMessage = cta(ExperimentBucket.A, ExperimentBucket.B)
        assertEquals(activity.getString(R.string.cta_event_write_message), writeMessage.ctaLabel.text.toString())
        assertFalse(writeMessage.ctaButton.hasOnClickListeners())
        assertTrue(writeMessage.ctaButton.isActivated)
        // With both in B, the label is view contact.
        assertEquals(activity.getString(R.string.cta_event_view_contact), cta(ExperimentBucket.B, ExperimentBucket.B).ctaLabel.text.toString())
        // With whatsapp in B and viewContact in A, the label is the chat text.
        assertEquals(activity.getString(R.string.zalvara_chat), cta(ExperimentBucket.B, ExperimentBucket.A).ctaLabel.text.toString())

        val declined = DeclinedMemberViewState(viewModel, "ZLV1002")
        // The declined wording follows the stored member gender: a female member reads "You
        // declined him" and a male member "You declined her". The factory's flag also differs
        // between the two calls.
        memberIs("female")
        assertEquals("You declined him", (MemberDeclinedFactory(false).find(activity, declined, root) as CarouselEventBinding).txtCta.text.toString())
        memberIs("male")
        assertEquals("You declined her", (MemberDeclinedFactory(true).find(activity, declined, root) as CarouselEventBinding).txtCta.text.toString())
    }
}
