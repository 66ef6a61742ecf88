/*
 * Tests CtaSceneController end to end, and the sent-state CTA factory by itself. The first test
 * builds the controller with a lock that counts how often it is taken, starts it, and gives the
 * view model a journey and profile id. It waits for the morph connect button and for backend
 * traffic to stop, then taps. Finally it stops the animation and checks that the lock was taken
 * once and released and that the sent scene was drawn. The second test renders one sent state
 * through the factory for several pairs of experiment buckets, and checks the CTA button's text
 * and whether it is wired to a click.
 */
package app.relationship.cta

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.binding.ButtonStatusBinding
import app.carousel.state.AccessViewState
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.CtaViewState
import app.carousel.state.ObviTroViewModel
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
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
import relationship.scene.AnimationLock

@RunWith(RobolectricTestRunner::class)
class CtaSceneControllerTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private val listener = object : ActionStateListener<ProfileEffect> {
        override fun onActionStateReceived(actionState: ProfileEffect) = false
    }

    /**
     * Only lock changes the counter and release only clears the flag, so locks counts how often
     * the lock was taken whatever happens later.
     */
    private val sharedLock = object : AnimationLock {
        var locked = false
        var locks = 0
        override fun isLocked() = locked
        override fun lock() { locked = true; locks++ }
        override fun release() { locked = false }
    }

    private fun viewModel(): ObviTroViewModel =
        (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ObviTroViewModel::class.java)

    @Test
    fun connectMorphsUnderTheLockThenTheSentSceneShows() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val viewModel = viewModel()
        val published = mutableListOf<CtaViewState>()
        viewModel.ctaViewState.observeForever { published.add(it) }
        val container = CustomCTAView(activity).also { activity.setContentView(it) }
        // With both buckets at B the sent scene's CTA reads view contact, matching the B and B
        // case in the factory test below.
        val controller = CtaSceneController(activity, viewModel, GenderEnum.FEMALE, sharedLock,
            ExperimentBucket.B, ExperimentBucket.B, listener)
        container.setupWithManager(controller)
        controller.start()
        val journey = EventJourney("profile", "cta", "carousel")
        viewModel.setEventJourney(journey)
        viewModel.updateProfileId("ZLV1004", MetaKey(journey))

        // findViewById returns null until the access scene is inflated, so this waits for the
        // first scene.
        awaitMain { container.findViewById<View>(R.id.btn_morph_connect_now) != null }
        // The member taps once the profile's status has settled (no request for a while).
        var requests = -1
        var quiet = 0
        awaitMain { if (backendRule.backend.requestCount == requests) quiet++ else { requests = backendRule.backend.requestCount; quiet = 0 }; quiet >= 15 }
        // Before the tap the status line shows the connect-now text.
        assertEquals(activity.getString(R.string.connect_now), container.findViewById<TextView>(R.id.txt_status).text.toString())
        // Looked up before the tap so that its visibility can be read after the scene changes.
        val tick = container.findViewById<View>(R.id.img_animated_tick)
        container.findViewById<Button>(R.id.btn_morph_connect_now).performClick()

        // The sent state takes the lock for the morph; the sent scene is drawn once the morph ends
        // or is stopped.
        awaitMain { published.last() is ConnectSendConfirmState }
        // After stopping, the lock must have been taken exactly once and be free again, the tick
        // must be visible, and the controller must show the sent state with the view-contact CTA.
        controller.stopAnimation()
        assertEquals(1, sharedLock.locks)
        assertEquals(View.VISIBLE, tick.visibility)
        assertFalse(sharedLock.locked)
        assertTrue(controller.lastViewState is ConnectSendConfirmState)
        assertEquals(activity.getString(R.string.cta_event_view_contact), container.findViewById<Button>(R.id.cta).text.toString())
        // single also checks that the tap created exactly one interest.
        assertEquals("pending", backendRule.backend.interests.single { it.from == "ZLV1001" && it.to == "ZLV1004" }.status)
    }

    @Test
    fun theSentCtaFollowsTheExperiments() {
        // The sent state is built directly with default access and free membership, so no backend
        // call or login is needed.
        val sent = ConnectSendConfirmState(viewModel(), false, false, false, AccessType.DEFAULT, GlobalMembership.free, "ZLV1004")
        val root = FrameLayout(activity)
        // Builds the sent CTA with the given pair of buckets and returns its cta button.
        fun cta(whatsapp: ExperimentBucket, viewContact: ExperimentBucket) =
            (WhatsappCtaViewFactory(whatsapp, viewContact).find(activity, sent, root) as ButtonStatusBinding).cta

        // A first bucket of A with B second gives the write-message text, but the button has no
        // click listener and is not activated.
        val writeMessage = cta(ExperimentBucket.A, ExperimentBucket.B)
        assertEquals(activity.getString(R.string.cta_event_write_message), writeMessage.text.toString())
        assertFalse(writeMessage.hasOnClickListeners())
        assertFalse(writeMessage.isActivated)
        // With B first, the second bucket picks the label: B gives view contact and A gives the
        // chat text.
        assertEquals(activity.getString(R.string.cta_event_view_contact), cta(ExperimentBucket.B, ExperimentBucket.B).text.toString())
        assertEquals(activity.getString(R.string.zalvara_chat), cta(ExperimentBucket.B, ExperimentBucket.A).text.toString())
    }
}
