/*
 * Drives the relationship binders directly with hand-built view states and checks which view
 * binding each inflates under a Robolectric activity, with a bare FrameLayout as parent. The first
 * test also clicks the free-access connect button and waits for the interest to reach the backend.
 * The second covers the sent-state binders across experiment bucket, the male-PA feature value and
 * membership. View models come from the app factory reached by reflection, and feature values from
 * a provider fixed to one value.
 */
package relationship.binding

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.FreeAccessBinding
import app.binding.KeyedAcceptedBinding
import app.binding.ProfileConnectBinding
import app.binding.RecentlyJoinedBinding
import app.binding.ReminderBinding
import app.binding.VipMemberBinding
import app.binding.VipTopBinding
import app.binding.WhatsappCtaBinding
import app.carousel.state.AccessViewState
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.ConnectViewState
import app.carousel.state.MembershipViewState
import app.carousel.state.ObviTroViewModel
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import featureflags.AllowMalePaProvider
import featureflags.FeatureEnabledValue
import featureflags.FeatureKeys
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RelationshipBindersTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Lazy, so the activity and root are built on first use inside a test, after the rule has been
     * applied.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val root by lazy { FrameLayout(activity) }

    private fun viewModel(): ObviTroViewModel =
        (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ObviTroViewModel::class.java)

    /**
     * Returns the same value for every key, so a binder sees one setting for every flag it asks
     * about.
     */
    private fun malePa(value: FeatureEnabledValue) = object : AllowMalePaProvider {
        override fun getFeatureValue(key: FeatureKeys) = value
    }

    @Test
    fun theFreeAccessConnectSendsTheInterestOnceASecondAndTheCardIsKeptWhileItsKeyHolds() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val viewModel = viewModel()
        val journey = EventJourney("profile", "cta", "card")
        viewModel.setEventJourney(journey)
        // Gives the view model the viewed profile before the connect click, with a MetaKey built
        // from the same journey.
        viewModel.updateProfileId("ZLV1004", MetaKey(journey))
        val binder = ProfileAccessBinder(true)
        val free = AccessViewState(viewModel, accessType = AccessType.FREE_ACCESS, profileId = "ZLV1004")
        val card = binder.findCached(activity, free, root) as ProfileConnectBinding
        // Changing only isVIPProfile returns the same binding object, so findCached reuses a card
        // while the state's key is unchanged.
        assertSame(card, binder.findCached(activity, free.copy(isVIPProfile = true), root))
        card.connectButton.performClick()
        // The button is disabled right after the click, before the request has been seen by the
        // backend.
        assertFalse(card.connectButton.isEnabled)
        // The interest is sent asynchronously; waits until the backend holds one from this member
        // to ZLV1004, and single then expects exactly one.
        awaitMain { backendRule.backend.interests.any { it.from == "ZLV1001" && it.to == "ZLV1004" } }
        assertEquals("pending", backendRule.backend.interests.single { it.from == "ZLV1001" && it.to == "ZLV1004" }.status)

        // A different access type gives a different binding, so the cached card is not reused
        // across access types; RECENTLY_JOINED is looked up with find, without the cache.
        assertTrue(binder.findCached(activity, free.copy(accessType = AccessType.DEFAULT), root) is FreeAccessBinding)
        assertTrue(binder.find(activity, free.copy(accessType = AccessType.RECENTLY_JOINED), root) is RecentlyJoinedBinding)
        assertTrue(KeyedViewStateBinder(false).find(activity, ConnectViewState(viewModel, true, false, "ZLV1004", false), root) is KeyedAcceptedBinding)
    }

    @Test
    fun sentCardsFollowTheExperimentTheMalePaFlagMembershipAndReminder() {
        val viewModel = viewModel()
        val sent = ConnectSendConfirmState(viewModel, true, false, false, AccessType.DEFAULT, GlobalMembership.free, "ZLV1004")
        // Bucket B with the male-PA feature enabled and the third flag false shows the WhatsApp
        // button and hides reminding.
        val on = WhatsappCtaBinder(true, ExperimentBucket.B, false, InjectorHolder.injector.focUseCase, malePa(FeatureEnabledValue.ENABLED))
        val whatsapp = on.find(activity, sent, root) as WhatsappCtaBinding
        assertEquals(View.VISIBLE, whatsapp.root.findViewById<View>(R.id.btn_whatsapp).visibility)
        assertEquals(View.GONE, whatsapp.root.findViewById<View>(R.id.btn_remind).visibility)
        // With the third flag true and the feature disabled, the reminder button shows instead.
        val off = WhatsappCtaBinder(true, ExperimentBucket.B, true, InjectorHolder.injector.focUseCase, malePa(FeatureEnabledValue.DISABLED))
        assertEquals(View.VISIBLE, (off.find(activity, sent, root) as WhatsappCtaBinding).root.findViewById<View>(R.id.btn_remind).visibility)
        val vip = off.find(activity, sent.copy(membership = GlobalMembership.vip), root) as VipMemberBinding
        assertEquals(View.VISIBLE, vip.placeholder.visibility)

        // MembershipBindingFactory gives the VIP top card for this state, and the reminder card
        // once the state is marked reminded.
        val premium = MembershipViewState(viewModel, true, false, GlobalMembership.vip, "ZLV1003")
        val factory = MembershipBindingFactory(false, ExperimentBucket.A, false, malePa(FeatureEnabledValue.ENABLED))
        assertTrue(factory.find(activity, premium, root) is VipTopBinding)
        assertTrue(factory.find(activity, premium.copy(isReminded = true), root) is ReminderBinding)
    }
}
