/*
 * Covers the profile card's CTA area through ProfileRelationshipViewManager and
 * RelationshipStateDispatcher end to end, and several view finders and binders directly. The
 * end-to-end tests share one order: a new view model, a CustomCTAView as the content view, the
 * manager wired and started, then the journey and profile id, followed by waits on buttons and
 * checks on titles and interest records. The direct tests build states by hand, vary them with
 * copy, call find on a bare FrameLayout and check which binding type comes back. Saving "B" for
 * filtered_out_communication in ExperimentStore changes what later find calls return, so the order
 * of calls inside those tests matters.
 */
package com.zalvara.android.ui.relationship.views

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.binding.AccessCtaBinding
import app.binding.AccessStatusBinding
import app.binding.FilterCheckboxBinding
import app.binding.MaleAccessBinding
import app.binding.SimpleAcceptedBinding
import app.binding.WhatsappCtaBinding
import app.carousel.state.AccessViewState
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.ConnectViewState
import app.carousel.state.CtaViewState
import app.carousel.state.ObviTroViewModel
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import app.experiment.ExperimentStore
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import binding.FilteredOutBinding
import binding.FilteredOutContactedBinding
import binding.VipBinding
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import journey.EventJourney
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import relationship.scene.FilteredOutCommunicationBinder
import relationship.scene.ProfileCardBindingFinder
import relationship.scene.RelationshipStateDispatcher
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileRelationshipViewManagerTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * The activity is created lazily, on first use inside a test, so tests that never touch it do
     * not build one.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    /**
     * Returns false for every effect; the tests look only at views and at the backend.
     */
    private val listener = object : ActionStateListener<ProfileEffect> {
        override fun onActionStateReceived(actionState: ProfileEffect) = false
    }
    /**
     * Shared by every manager this class builds and never read by the tests; being unlimited, it
     * never makes the manager's sends suspend.
     */
    private val shown = Channel<CtaViewState>(Channel.UNLIMITED)

    /**
     * Each call creates a separate view model from the injector's viewModelFactory, fetched by
     * reflection with access checks turned off.
     */
    private fun viewModel(): ObviTroViewModel =
        (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ObviTroViewModel::class.java)

    /** The card's CTA area showing [profileId], as the profile card sets it up. */
    private fun card(profileId: String, bucket: ExperimentBucket = ExperimentBucket.A): CustomCTAView {
        val viewModel = viewModel()
        val container = CustomCTAView(activity).also { activity.setContentView(it) }
        // Besides the bucket passed in, a second experiment bucket is fixed at A for every card.
        val manager = ProfileRelationshipViewManager(activity, viewModel, GenderEnum.FEMALE, bucket, ExperimentBucket.A,
            MainScope(), shown, InjectorHolder.injector.focUseCase, listener)
        container.setupWithManager(manager)
        manager.start()
        val journey = EventJourney("profile", "cta", "card")
        viewModel.setEventJourney(journey)
        viewModel.updateProfileId(profileId, MetaKey(journey))
        return container
    }

    private fun CustomCTAView.button(id: Int): View? = findViewById<View>(id)?.takeIf { it.visibility == View.VISIBLE }

    private fun CustomCTAView.title() = findViewById<TextView>(R.id.txt_title)?.text?.toString()

    /**
     * Each poll first runs 200 ms of main-looper time, for scenes that appear only after delayed
     * main-thread work; plain awaitMain does not advance the clock.
     */
    private fun awaitScene(done: () -> Boolean) = awaitMain {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        done()
    }

    private fun interest(from: String, to: String) = backendRule.backend.interests.single { it.from == from && it.to == to }

    @Test
    fun connectOnTheCardSendsTheInterestAndTheCardShowsItSentUntilCancelled() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val card = card("ZLV1004")
        awaitMain { card.button(R.id.btn_connect) != null }
        card.button(R.id.btn_connect)!!.performClick()

        awaitScene { card.button(R.id.btn_cancel) != null }
        assertEquals(activity.getString(R.string.cta_invitation_sent), card.title())
        // Right after sending, the remind button is shown but disabled.
        assertFalse(card.button(R.id.btn_remind)!!.isEnabled)
        assertEquals("pending", interest("ZLV1001", "ZLV1004").status)

        card.button(R.id.btn_cancel)!!.performClick()
        // After the cancel, the cancel button is no longer visible, and the record is marked
        // cancelled.
        awaitMain { card.button(R.id.btn_cancel) == null }
        assertEquals("cancelled", interest("ZLV1001", "ZLV1004").status)
    }

    @Test
    fun aReceivedInvitationIsAcceptedFromTheCard() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val card = card("ZLV1002")
        awaitMain { card.button(R.id.btn_accept) != null }
        // A received invitation shows the pending-request title together with both accept and
        // decline.
        assertEquals(activity.getString(R.string.cta_pending_request), card.title())
        assertTrue(card.button(R.id.btn_decline) != null)
        card.button(R.id.btn_accept)!!.performClick()

        awaitMain { card.button(R.id.btn_write) != null }
        assertEquals(activity.getString(R.string.cta_accepted), card.title())
        assertEquals("accepted", interest("ZLV1002", "ZLV1001").status)
    }

    @Test
    fun sentAndNotContactedCardsFollowTheFilterFocTheExperimentAndTheReminder() {
        val viewModel = viewModel()
        val root = FrameLayout(activity)
        val focUseCase = InjectorHolder.injector.focUseCase
        // copy changes only the named fields, so every variant below differs from this state in
        // exactly those fields.
        val filtered = ConnectSendConfirmState(viewModel, true, false, true, AccessType.DEFAULT, GlobalMembership.free, "ZLV1004")
        val plain = FreeAccessViewFinder(false, ExperimentBucket.A, false, false, focUseCase)
        // Before any experiment value is saved, this finder returns SimpleAcceptedBinding with
        // remind enabled, and isReminded set to true disables remind.
        val simple = plain.find(activity, filtered, root) as SimpleAcceptedBinding
        assertTrue(simple.root.findViewById<View>(R.id.btn_remind).isEnabled)
        val reminded = plain.find(activity, filtered.copy(isReminded = true), root) as SimpleAcceptedBinding
        assertFalse(reminded.root.findViewById<View>(R.id.btn_remind).isEnabled)

        ExperimentStore(activity).save(mapOf("filtered_out_communication" to "B"))
        // With the experiment at "B", the same state now yields FilterCheckboxBinding, whose
        // no-text is the first entry of the male CTA array.
        val checkbox = plain.find(activity, filtered, root) as FilterCheckboxBinding
        assertEquals(activity.resources.getStringArray(R.array.filtered_out_communication_cta_male).first(), checkbox.ctaTextNo.text.toString())
        val free = filtered.copy(isFiltered = false, accessType = AccessType.FREE_ACCESS)
        // An unfiltered FREE_ACCESS state through a bucket-B finder whose third flag is true gives
        // the WhatsApp layout.
        assertTrue(FreeAccessViewFinder(false, ExperimentBucket.B, true, false, focUseCase).find(activity, free, root) is WhatsappCtaBinding)

        val notContacted = ConnectViewState(viewModel, false, false, "ZLV1004", true)
        // A finder built with true gives MaleAccessBinding titled with the filtered connect-her
        // string; with false, an ignored and unfiltered state gives AccessStatusBinding.
        val her = AccessTypeFinder(true).find(activity, notContacted, root) as MaleAccessBinding
        assertEquals(activity.getString(R.string.cta_filtered_connect_her), her.txtTitle.text.toString())
        assertTrue(AccessTypeFinder(false).find(activity, notContacted.copy(isIgnored = true, isFiltered = false), root) is AccessStatusBinding)
    }

    @Test
    fun theAlbumDispatcherConnectsAndPicksTheFilteredOutLayoutWhileFocIsOn() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val viewModel = viewModel()
        val container = CustomCTAView(activity).also { activity.setContentView(it) }
        // The dispatcher takes neither a bucket nor the shown channel, but it is wired and started
        // in the same order as card.
        val dispatcher = RelationshipStateDispatcher(activity, viewModel, GenderEnum.FEMALE, InjectorHolder.injector.focUseCase, listener)
        container.setupWithManager(dispatcher)
        dispatcher.start()
        val journey = EventJourney("album", "cta", "album")
        viewModel.setEventJourney(journey)
        viewModel.updateProfileId("ZLV1004", MetaKey(journey))
        awaitMain { container.button(R.id.btn_connect) != null }
        // The not-connected title is shown before anything has been sent.
        assertEquals(activity.getString(R.string.cta_not_connected), container.title())
        container.button(R.id.btn_connect)!!.performClick()
        awaitMain { container.button(R.id.btn_cancel) != null }
        assertEquals("pending", interest("ZLV1001", "ZLV1004").status)

        val root = FrameLayout(activity)
        val filtered = ConnectSendConfirmState(viewModel, false, false, true, AccessType.DEFAULT, GlobalMembership.free, "ZLV1004")
        val binder = FilteredOutCommunicationBinder(true, false, InjectorHolder.injector.focUseCase)
        // Before the experiment is saved, a filtered state through this binder gives
        // FilteredOutContactedBinding.
        assertTrue(binder.find(activity, filtered, root) is FilteredOutContactedBinding)
        // With the filter off and a VIP membership, the binder gives VipBinding titled with the
        // VIP invitation-sent string.
        val vip = binder.find(activity, filtered.copy(isFiltered = false, membership = GlobalMembership.vip), root) as VipBinding
        assertEquals(activity.getString(R.string.cta_invitation_sent_vip), vip.txtTitle.text.toString())
        ExperimentStore(activity).save(mapOf("filtered_out_communication" to "B"))
        // After "B" is saved, the same filtered state gives FilteredOutBinding, whose last CTA is
        // the last entry of the female array.
        val sheet = binder.find(activity, filtered, root) as FilteredOutBinding
        assertEquals(activity.resources.getStringArray(R.array.filtered_out_communication_cta_female).last(), sheet.txtCtaLast.text.toString())
        val ignored = AccessViewState(viewModel, isIgnored = true, profileId = "ZLV1004")
        // An ignored AccessViewState through ProfileCardBindingFinder(false) gives
        // AccessCtaBinding titled with the ignored string.
        val card = ProfileCardBindingFinder(false).find(activity, ignored, root) as AccessCtaBinding
        assertEquals(activity.getString(R.string.cta_ignored), card.txtTitle.text.toString())
    }
}
