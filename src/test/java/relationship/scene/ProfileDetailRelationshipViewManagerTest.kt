/*
 * Checks the call-to-action area of the profile detail page end to end under Robolectric. A
 * CustomCTAView is wired to a manager, the manager is started, and the view model is pointed at a
 * profile whose relationship with the logged-in member comes from the rule's backend. The tests
 * click through connect, cancel, decline, accept, write and block, and compare shown buttons and
 * titles, the interest status in the backend and the activities started. The last test calls the
 * sent-state binders directly. Every view state emitted during a test is recorded in states.
 */
package relationship.scene

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.binding.BasicTipBinding
import app.binding.DefaultConnectBinding
import app.binding.ExtendedTipBinding
import app.binding.FreeAccessCheckedBinding
import app.binding.MembershipBinding
import app.binding.MembershipVipBinding
import app.binding.ReminderBasicBinding
import app.binding.ReminderConnectBinding
import app.binding.ReminderExtendedBinding
import app.binding.VipReminderBinding
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.CtaViewState
import app.carousel.state.MembershipViewState
import app.carousel.state.ObviTroViewModel
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.CustomCTAView
import journey.EventJourney
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import malepa.MalePaStatusUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileDetailRelationshipViewManagerTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    /**
     * Answers false to every effect and records nothing.
     */
    private val listener = object : ActionStateListener<ProfileEffect> {
        override fun onActionStateReceived(actionState: ProfileEffect) = false
    }

    /**
     * Filled by the observer added in detail; JUnit makes a new instance for each test, so it
     * starts empty every time.
     */
    private val states = mutableListOf<CtaViewState>()

    private fun viewModel(): ObviTroViewModel =
        (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ObviTroViewModel::class.java)

    /** The detail page's CTA area showing [profileId] to a member of [gender]. */
    private fun detail(profileId: String, gender: GenderEnum = GenderEnum.FEMALE, lite: Boolean = false): CustomCTAView {
        val viewModel = viewModel()
        val container = CustomCTAView(activity).also { activity.setContentView(it) }
        // Both managers take the same arguments; lite only chooses which class drives the scenes.
        val manager = if (lite) RelationshipViewManagerLite(activity, viewModel, gender, ExperimentBucket.A, MainScope(),
            Channel(Channel.UNLIMITED), InjectorHolder.injector.focUseCase, MalePaStatusUseCase(activity), listener)
        else ProfileDetailRelationshipViewManager(activity, viewModel, gender, ExperimentBucket.A, MainScope(),
            Channel(Channel.UNLIMITED), InjectorHolder.injector.focUseCase, MalePaStatusUseCase(activity), listener)
        container.setupWithManager(manager)
        manager.start()
        // Added after start; observeForever also delivers the view model's current value at once
        // if it already holds one.
        viewModel.ctaViewState.observeForever { states.add(it) }
        val journey = EventJourney("profile", "cta", "detail")
        viewModel.setEventJourney(journey)
        viewModel.updateProfileId(profileId, MetaKey(journey))
        return container
    }

    /**
     * Returns null for a missing or non-visible view, so waiting for a non-null result waits until
     * the button is shown.
     */
    private fun CustomCTAView.button(id: Int): View? = findViewById<View>(id)?.takeIf { it.visibility == View.VISIBLE }

    /**
     * Null while the view is absent, so comparisons inside the waits simply fail until the scene
     * has it.
     */
    private fun CustomCTAView.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    /**
     * Each poll first runs 200 ms of main-looper time, so posted and delayed UI work can complete
     * before the condition is checked.
     */
    private fun awaitScene(done: () -> Boolean) = awaitMain {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        done()
    }

    /**
     * Takes the newest record for the pair, so after a cancel and a new connect it reads the new
     * request; throws if the pair has no record.
     */
    private fun interest(from: String, to: String) = backendRule.backend.interests.last { it.from == from && it.to == to }.status

    @Test
    fun theDetailPageConnectsCancelsAndConnectsAgain() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // Stores the member's gender as female in preferences, alongside the login.
        AppPreferenceHelper.getInstance(activity).setMemberInfo(MemberPreferenceEntry("ZLV1001", gender = "female"))
        val page = detail("ZLV1004")
        awaitScene { page.button(R.id.btn_connect) != null }
        assertEquals(activity.getString(R.string.cta_not_connected), page.text(R.id.txt_title))

        page.button(R.id.btn_connect)!!.performClick()
        awaitScene { page.button(R.id.btn_cancel) != null }
        assertEquals(activity.getString(R.string.cta_invitation_sent), page.text(R.id.txt_title))
        // Reminding is not yet enabled right after the invitation is sent.
        assertFalse(page.button(R.id.btn_remind)!!.isEnabled)
        assertEquals("pending", interest("ZLV1001", "ZLV1004"))
        // Writing before the invitation is accepted is for premium members: a free member gets the plans.
        (states.last() as ConnectSendConfirmState).openChat()
        val plans = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentPlansActivity::class.java.name, plans.component!!.className)
        assertEquals("app_premiumcta_writemessage", plans.getStringExtra("source"))
        assertEquals("ZLV1004", plans.getStringExtra("profileId"))

        // After the cancel the title changes to the cancelled text and the backend status becomes
        // cancelled.
        page.button(R.id.btn_cancel)!!.performClick()
        awaitScene { page.text(R.id.txt_title) == activity.getString(R.string.cta_header_cancelled_member) }
        assertEquals("cancelled", interest("ZLV1001", "ZLV1004"))
        // Connecting again leaves a pending record that interest reads as the newest.
        page.button(R.id.btn_connect)!!.performClick()
        awaitScene { page.button(R.id.btn_cancel) != null }
        assertEquals("pending", interest("ZLV1001", "ZLV1004"))
    }

    @Test
    fun theDetailPageDeclinesThenAcceptsAndShowsAcceptedAndBlockedProfiles() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // ZLV1002 is expected to hold a pending invitation to this member in the backend, so the
        // page opens on decline and the pending banner.
        val page = detail("ZLV1002")
        awaitScene { page.button(R.id.btn_decline) != null }
        assertEquals(activity.getString(R.string.cta_pending_request), page.text(R.id.txt_banner))

        page.button(R.id.btn_decline)!!.performClick()
        awaitScene { page.text(R.id.txt_banner) == activity.getString(R.string.cta_you_declined) }
        assertEquals("declined", interest("ZLV1002", "ZLV1001"))
        // Accepting after a decline is expected to end in the accepted scene, with write and
        // view-contact buttons.
        page.button(R.id.btn_accept)!!.performClick()
        awaitScene { page.button(R.id.btn_write) != null }
        assertEquals(activity.getString(R.string.cta_accepted), page.text(R.id.txt_title))
        assertTrue(page.button(R.id.btn_view_contact) != null)
        assertEquals("accepted", interest("ZLV1002", "ZLV1001"))
        // Write starts the chat activity for the other member at once, with no wait.
        page.button(R.id.btn_write)!!.performClick()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(PrivateChatActivity::class.java.name, chat.component!!.className)
        assertEquals("ZLV1002", chat.getStringExtra("memberlogin"))

        // Counts down only when the callback carries data; a callback with null data leaves the
        // latch, and await then returns false after 10 seconds.
        val blocked = CountDownLatch(1)
        // Blocks through the repository rather than the page, so the block is done before the
        // blocked profile's page is built.
        InjectorHolder.injector.getRelationshipRepository().performAction(ACTIONS.BLOCK, "ZLV1006",
            MetaKey(EventJourney("profile", "block", "detail")), { if (it.data != null) blocked.countDown() })
        assertTrue(blocked.await(10, TimeUnit.SECONDS))
        val blockedPage = detail("ZLV1006")
        awaitScene { blockedPage.text(R.id.txt_message) != null }
        // The blocked message is formatted with "him" for this profile.
        assertEquals(activity.getString(R.string.carousel_event_member_blocked, "him"), blockedPage.text(R.id.txt_message))
    }

    @Test
    fun aMaleMembersConnectPlaysTheTickBeforeTheSentSceneShows() {
        backendRule.logIn("ZLV1002", "rohan.m@example.com", "Rohan@5678")
        // A male member's page, with GenderEnum.MALE passed to the manager.
        val page = detail("ZLV1005", GenderEnum.MALE)
        awaitScene { page.button(R.id.btn_connect) != null }
        // The fetched relationship may draw the scene once more.
        repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        // Captured after the extra draws, so the reference is to the view shown when the connect
        // click happens.
        val connectNow = page.findViewById<View>(R.id.text_view_connect_now)

        page.button(R.id.btn_connect)!!.performClick()
        awaitScene { page.button(R.id.btn_cancel) != null }
        // The view captured before the click is expected to be GONE once the sent scene is up, and
        // the latest state to be ConnectSendConfirmState.
        assertEquals(View.GONE, connectNow.visibility)
        assertTrue(states.last() is ConnectSendConfirmState)
        assertEquals("pending", interest("ZLV1002", "ZLV1005"))
    }

    @Test
    fun theLiteManagerGivesAReceivedInvitationThePlainAcceptCard() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val page = detail("ZLV1002", lite = true)
        awaitScene { page.button(R.id.btn_accept) != null }
        // The lite manager shows the pending request in txt_title, where the full manager's
        // decline test reads it from txt_banner.
        assertEquals(activity.getString(R.string.cta_pending_request), page.text(R.id.txt_title))
        page.button(R.id.btn_accept)!!.performClick()
        awaitScene { page.button(R.id.btn_write) != null }
        assertEquals("accepted", interest("ZLV1002", "ZLV1001"))
    }

    @Test
    fun sentScenesFollowTheFilterMembershipReminderExperimentAndMalePaStatus() {
        val viewModel = viewModel()
        val root = FrameLayout(activity)
        val malePa = MalePaStatusUseCase(activity)
        val sent = ConnectSendConfirmState(viewModel, false, false, false, AccessType.DEFAULT, GlobalMembership.free, "ZLV1004")
        // No login or profile load here: each find is given a state directly and only the returned
        // binding type is checked.
        val binder = RelationshipStateBinder(false, ExperimentBucket.A, false, false, InjectorHolder.injector.focUseCase, malePa)
        assertTrue(binder.find(activity, sent, root) is DefaultConnectBinding)
        assertTrue(binder.find(activity, sent.copy(isFiltered = true, accessType = AccessType.FREE_ACCESS), root) is FreeAccessCheckedBinding)
        assertTrue(binder.find(activity, sent.copy(membership = GlobalMembership.vip), root) is MembershipVipBinding)
        assertTrue(binder.find(activity, sent.copy(canRemind = true), root) is ReminderConnectBinding)

        val bucketB = RelationshipStateBinder(false, ExperimentBucket.B, false, false, InjectorHolder.injector.focUseCase, malePa)
        assertTrue(bucketB.find(activity, sent, root) is BasicTipBinding)
        // Writes the first MalePaStatus other than COMPLETE; the same binder and state then give
        // ExtendedTipBinding, so the status is read on each find, and it stays set for the
        // reminder checks below.
        AppPreferenceHelper.getInstance(activity).setMalePaStatus(MalePaStatus.values().first { it != MalePaStatus.COMPLETE }.name)
        assertTrue(bucketB.find(activity, sent, root) is ExtendedTipBinding)

        // Starts from a free membership; the copies switch off reminding, move to VIP, or mark the
        // state as reminded.
        val premium = MembershipViewState(viewModel, true, false, GlobalMembership.free, "ZLV1004")
        val reminders = ReminderCtaFactory(false, ExperimentBucket.A, false, malePa)
        assertTrue(reminders.find(activity, premium, root) is ReminderExtendedBinding)
        assertTrue(reminders.find(activity, premium.copy(canRemind = false), root) is ReminderBasicBinding)
        assertTrue(reminders.find(activity, premium.copy(membership = GlobalMembership.vip), root) is VipReminderBinding)
        assertTrue(reminders.find(activity, premium.copy(canRemind = false, isReminded = true), root) is MembershipBinding)
    }
}
