/*
 * Robolectric tests drive ObviTroViewModel against the rule's backend and check which CtaViewState
 * subtype it publishes for each relationship between the logged-in member and a profile. Each test
 * logs a member in, builds a view model, and wires it up through show. Most view models come from
 * the Dagger component's private viewModelFactory, reached by reflection. The test then polls the
 * state LiveData with await until the expected subtype arrives. Calling actions on a state or on
 * the view model changes the backend's interests, which the test reads back through interests.
 * Events from the listener go into one list that every view model in the test shares.
 */
package app.carousel.state

import androidx.lifecycle.ViewModelProvider
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import app.tracking.AnalyticsTracker
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.relationship.Error
import com.zalvara.android.model.relationship.MembershipTagEnum
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.PrimiumAcceptWithCelebration
import com.zalvara.android.model.relationship.RelationshipEvents
import com.zalvara.android.model.relationship.RelationshipModel
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.profile.PendingAction
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import executors.AppExecutors
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import relationship.RelationshipRepository

@RunWith(RobolectricTestRunner::class)
class ObviTroViewModelTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = backendRule.backend
    /**
     * JUnit builds a new test instance for each test method, so this list starts empty in each
     * test. Within a test it collects events from every view model that show has wired, so later
     * checks count earlier events too.
     */
    private val events = mutableListOf<RelationshipEvents>()

    /**
     * The member entry in preferences is replaced on each call, with premium stored as its string
     * form. Logging the same member in again with premium = true therefore changes only the view
     * models shown afterwards.
     */
    private fun logIn(memberlogin: String, email: String, password: String, premium: Boolean = false) {
        backendRule.logIn(memberlogin, email, password)
        AppPreferenceHelper.getInstance(app).setMemberInfo(MemberPreferenceEntry(memberlogin, premiumStatus = premium.toString()))
    }

    private fun logInAsha(premium: Boolean = false) = logIn("ZLV1001", "asha.k@example.com", "Asha@1234", premium)

    /** The view model as screens get it, from the component's view-model factory. */
    private fun factoryViewModel(): ObviTroViewModel =
        (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ObviTroViewModel::class.java)

    /** Shows [profileId]'s relationship on [viewModel]; the answer reads the CTA last shown. */
    private fun show(profileId: String, viewModel: ObviTroViewModel = factoryViewModel()): () -> CtaViewState? {
        // The listener and the observer are attached before updateProfileId, so the first state
        // the view model publishes is not missed. observeForever needs no lifecycle owner and is
        // never removed, so the returned lambda always reads the latest value.
        var state: CtaViewState? = null
        viewModel.setEventListener { events.add(it) }
        viewModel.ctaViewState.observeForever { state = it }
        val journey = EventJourney("profile", "cta", "detail")
        viewModel.setEventJourney(journey)
        viewModel.updateProfileId(profileId, MetaKey(journey))
        return { state }
    }

    /**
     * reified lets awaitMain test the runtime subtype. The cast only runs after the poll has seen
     * a T.
     */
    private inline fun <reified T : CtaViewState> await(noinline state: () -> CtaViewState?): T {
        awaitMain { state() is T }
        return state() as T
    }

    /**
     * Keeps only interests in one direction, so the sender's and the receiver's sides are asserted
     * separately.
     */
    private fun interests(from: String, to: String) = backend.interests.filter { it.from == from && it.to == to }

    @Test
    fun connectShowsSentToTheMemberAndReceivedToTheProfileUntilItIsAccepted() {
        logInAsha()
        val asha = show("ZLV1004")
        assertEquals(AccessType.DEFAULT, await<AccessViewState>(asha).accessType)
        (asha() as AccessViewState).connect()
        val sent = await<ConnectSendConfirmState>(asha)
        // A request that has just been sent cannot be reminded yet, and the backend holds exactly
        // one pending interest from the member to the profile.
        assertEquals(false, sent.canRemind)
        assertEquals("pending", interests("ZLV1001", "ZLV1004").single().status)
        // The connect event reaches the backend's tracked events asynchronously, so the test polls
        // before checking which profile it names.
        awaitMain { backend.trackedEvents["ZLV1001"]?.any { it.get("event_type")?.asString == "connect" } == true }
        assertTrue(backend.trackedEvents.getValue("ZLV1001").any { it.get("profile_id")?.asString == "ZLV1004" })

        // The receiving side now logs in and sees the pending request as an AcceptViewState.
        // Accepting it opens a free-access chat.
        logIn("ZLV1004", "vivek.r@example.com", "Vivek@1357")
        val vivek = show("ZLV1001")
        await<AcceptViewState>(vivek).accept()
        assertEquals(AccessType.FREE_ACCESS, await<AcceptedChatViewState>(vivek).accessType)

        // After the acceptance, the sender's fresh view of the same profile shows
        // ProfileAcceptedViewState with free access.
        logInAsha()
        assertEquals(AccessType.FREE_ACCESS, await<ProfileAcceptedViewState>(show("ZLV1004")).accessType)
    }

    @Test
    fun eachStatusGetsItsCta() {
        logInAsha()
        // Each fixture profile holds a different backend status toward the member, and each status
        // maps to its own CTA: accepted conversation, same gender, received request.
        assertEquals(AccessType.FREE_ACCESS, await<AcceptedConversationViewState>(show("ZLV1003")).accessType)
        await<SameGenderViewState>(show("ZLV1005"))
        val rohan = show("ZLV1002")
        // Declining moves the CTA to DeclinedMemberViewState, which can still accept and so lead
        // on to chat.
        await<AcceptViewState>(rohan).decline()
        await<DeclinedMemberViewState>(rohan).accept()
        await<AcceptedChatViewState>(rohan)

        // A view model is kept here because performAction is called on it directly, rather than
        // through a state.
        val viewModel = factoryViewModel()
        val vivek = show("ZLV1004", viewModel)
        await<AccessViewState>(vivek)
        viewModel.performAction("block")
        await<BlockedMemberState>(vivek).unblock()
        await<AccessViewState>(vivek)

        // Logging in again as premium changes the CTA for the same profile to ConnectViewState.
        // After the connect, a freshly shown view model gives MembershipViewState.
        logInAsha(premium = true)
        await<ConnectViewState>(show("ZLV1004")).connect()
        await<MembershipViewState>(show("ZLV1004"))
    }

    @Test
    fun aPremiumMemberAcceptsWithTheMessageAsked() {
        logInAsha(premium = true)
        val rohan = show("ZLV1002")
        // For a premium member, accept does not change state at once. It emits a
        // PrimiumAcceptWithCelebration event and stays on AcceptViewState until the event's
        // callback confirms with a message.
        await<AcceptViewState>(rohan).accept()
        awaitMain { events.isNotEmpty() }
        assertTrue(rohan() is AcceptViewState)
        (events.single() as PrimiumAcceptWithCelebration).callback.acceptConfirmed(RelationshipRepository.Message("Glad to connect"))
        await<AcceptedChatViewState>(rohan)
        // The confirmed accept updates the interest sent by the profile to the member, so the
        // direction here is profile to member.
        assertEquals("accepted", interests("ZLV1002", "ZLV1001").single().status)
    }

    @Test
    fun aRefusedActionIsReportedAndAPendingActionRunsOnce() {
        logInAsha()
        val repository = InjectorHolder.injector.relationshipRepository
        // A pending CONNECT for this profile is stored before the view model exists. Loading the
        // profile then runs it, clears it, and sends exactly one interest without emitting any
        // event.
        val pending = PendingAction().apply { setPendingAction("ZLV1004", PendingAction.ProfileInteractionOptions.CONNECT.name) }
        // The view model is built by hand so that this PendingAction instance, which the test can
        // inspect, is injected. The use case is taken from the component's private method by
        // reflection.
        val viewModel = ObviTroViewModel(RelationshipModel(repository), DaggerAppComponent::class.java.getDeclaredMethod("profileOptionsUseCase").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as IProfileOption.UseCase,
            AnalyticsTracker(InjectorHolder.injector.eventTrackingClient, AppPreferenceHelper.getInstance(app), AppExecutors()),
            ConnectQueueManager(repository), ExperimentBucket.A, MembershipTagEnum.FREE, ExpiringInterestCase(ExperimentBucket.A),
            pending, AppExecutors())
        val vivek = show("ZLV1004", viewModel)
        await<ConnectSendConfirmState>(vivek)
        assertNull(pending.getPendingAction("ZLV1004"))
        assertEquals(1, interests("ZLV1001", "ZLV1004").size)
        assertTrue(events.isEmpty())

        // Remind is refused for a request that was just sent. The refusal arrives as an Error
        // event and leaves the state unchanged.
        viewModel.remind()
        awaitMain { events.isNotEmpty() }
        assertEquals("Not allowed", (events.single() as Error).header)
        assertTrue(vivek() is ConnectSendConfirmState)

        // A refused unblock adds a second Error, so the poll waits for two events and reads the
        // last one.
        viewModel.performAction("unblock")
        awaitMain { events.size == 2 }
        assertEquals("You can't unblock this profile now", (events.last() as Error).message)
    }

    @Test
    fun queuedConnectsWaitUntilTheMemberConnects() {
        logInAsha()
        val viewModel = factoryViewModel()
        val vivek = show("ZLV1004", viewModel)
        await<AccessViewState>(vivek)
        // Queueing only switches to the carousel state. No interest is sent until connect is
        // called.
        viewModel.queueConnectRequest()
        await<ViewStateCarouselState>(vivek)
        assertTrue(interests("ZLV1001", "ZLV1004").isEmpty())

        viewModel.connect()
        await<ConnectSendConfirmState>(vivek)
        assertEquals("pending", interests("ZLV1001", "ZLV1004").single().status)
    }
}
