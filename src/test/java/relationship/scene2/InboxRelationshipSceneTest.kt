/*
 * Checks InboxRelationshipScene, the scene for inbox cards, both through a live accept against the
 * rule's backend and by feeding it view states directly. The scene is attached to a FrameLayout
 * and given a listener that records every state it passes on to the inbox, while lastViewState
 * shows which state the card itself kept. The second test covers forwarding of new connections,
 * declined and blocked messages for a male viewer, the free-access card in buckets A and B, and a
 * VIP invitation for paying and non-paying members.
 */
package relationship.scene2

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.carousel.state.AcceptViewState
import app.carousel.state.AcceptedChatViewState
import app.carousel.state.BlockedState
import app.carousel.state.CtaViewState
import app.carousel.state.DeclinedState
import app.carousel.state.InvitationSentState
import app.carousel.state.ObviTroViewModel
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import app.profile.viewmodel.ActionStateListener
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import foc.FocUseCase
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InboxRelationshipSceneTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val toInbox = mutableListOf<CtaViewState>()
    /**
     * Records each forwarded state and returns the result of add, which is always true for this
     * list.
     */
    private val inbox = object : ActionStateListener<CtaViewState> {
        override fun onActionStateReceived(actionState: CtaViewState): Boolean = toInbox.add(actionState)
    }

    private fun viewModel(): ObviTroViewModel =
        (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ObviTroViewModel::class.java)

    /**
     * Attaches the scene to root at once; only the live-accept test also calls start.
     */
    private fun scene(viewModel: ObviTroViewModel, gender: GenderEnum, bucket: ExperimentBucket, root: FrameLayout) =
        InboxRelationshipScene(activity, viewModel, gender, bucket, inbox, null, InjectorHolder.injector.focUseCase)
            .apply { onAttachView(root) }

    @Test
    fun acceptingOnAnInboxCardShowsTheConnectionsCta() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val viewModel = viewModel()
        val root = FrameLayout(activity).also { activity.setContentView(it) }
        // The tab is set before start and before the view model is pointed at a profile.
        val scene = scene(viewModel, GenderEnum.FEMALE, ExperimentBucket.A, root).apply { inboxScreen = INBOX_SCREEN.RECEIVED }
        scene.start()
        val journey = EventJourney("inbox", "cta", "received")
        viewModel.setEventJourney(journey)
        viewModel.updateProfileId("ZLV1002", MetaKey(journey))

        // ZLV1002's invitation to this member makes the card offer accept; the wait ends once the
        // button exists, visible or not.
        awaitMain { root.findViewById<View>(R.id.btn_accept) != null }
        root.findViewById<View>(R.id.btn_accept).performClick()
        awaitMain { root.findViewById<View>(R.id.btn_write) != null }

        assertEquals("accepted", backendRule.backend.interests.single { it.from == "ZLV1002" && it.to == "ZLV1001" }.status)
        // The accepted state carries FREE_ACCESS and nothing was forwarded to the inbox, so the
        // card itself shows the connection with a view-contact button.
        assertEquals(AccessType.FREE_ACCESS, (scene.lastViewState as AcceptedChatViewState).accessType)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.btn_view_contact).visibility)
        assertTrue(toInbox.isEmpty())
    }

    @Test
    fun theInboxScenesFollowTheTabTheBucketAndTheAccess() {
        val viewModel = viewModel()
        val root = FrameLayout(activity)
        val scene = scene(viewModel, GenderEnum.MALE, ExperimentBucket.A, root)
        // Sets the state and returns root's first child, which the checks treat as the view the
        // scene now shows.
        fun show(state: CtaViewState, on: InboxRelationshipScene = scene): View {
            on.setState(state)
            return root.getChildAt(0)
        }
        fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

        // A new connection without free access goes to the inbox, which moves the card; the card
        // keeps the invitation it showed.
        show(AcceptViewState(viewModel, profileId = "ZLV1002"))
        show(AcceptedChatViewState(viewModel, AccessType.DEFAULT, "ZLV1002"))
        assertTrue(toInbox.single() is AcceptedChatViewState && scene.lastViewState is AcceptViewState)
        // The same kind of state for ZLV1003, a profile the card was not showing, is not forwarded
        // and becomes the card's state.
        show(AcceptedChatViewState(viewModel, AccessType.DEFAULT, "ZLV1003"))
        assertTrue(toInbox.size == 1 && scene.lastViewState is AcceptedChatViewState)

        // With a male viewer the declined message refers to her.
        assertEquals("She declined your invitation\nThis member cannot be contacted.",
            show(DeclinedState(viewModel, false, "ZLV1002")).text(R.id.txt_message))
        // The block reason picks the message; a null reason gives the temporarily hidden text.
        assertEquals("Member has deleted her profile.",
            show(BlockedState(viewModel, "profile_deactivated_by_member", "ZLV1002")).text(R.id.txt_message))
        assertEquals("The Profile has been temporarily hidden. Please check again after a few days.",
            show(BlockedState(viewModel, null, "ZLV1002")).text(R.id.txt_message))

        // Free access: the plain accepted card, or the WhatsApp contact scene in bucket B.
        val accepted = AcceptedChatViewState(viewModel, AccessType.FREE_ACCESS, "ZLV1002")
        assertEquals(null, show(accepted).findViewById<View>(R.id.btn_whatsapp))
        // A second scene on the same root, differing only in bucket B.
        val bucketB = scene(viewModel, GenderEnum.MALE, ExperimentBucket.B, root)
        assertEquals(View.VISIBLE, show(accepted, bucketB).findViewById<View>(R.id.btn_view_contact).visibility)
        assertTrue(show(accepted, bucketB).findViewById<View>(R.id.btn_whatsapp) != null)

        // A VIP profile's invitation: a paying member writes or views the contact, others only write.
        assertEquals(View.VISIBLE, show(InvitationSentState(viewModel, "ZLV1002", isPaid = true)).findViewById<View>(R.id.btn_view_contact).visibility)
        // Without payment the card has no view-contact button and its title is the upgrade text.
        val locked = show(InvitationSentState(viewModel, "ZLV1002", isPaid = false))
        assertEquals(null, locked.findViewById<View>(R.id.btn_view_contact))
        assertEquals(activity.getString(R.string.cta_accepted_upgrade), locked.text(R.id.txt_title))
    }
}
