/*
 * Drives AnimatedCtaScene inside a CustomCTAView under Robolectric against the rule's backend, and
 * checks how a connect tap moves the scene between view states while animations play. showCta
 * builds a view model, records every CTA state it publishes, and attaches and starts the scene.
 * Only then does it give the scene and view model a journey and profile id, and loading begins.
 * Each test waits for the expected first state and for backend traffic to stop, taps, then pushes
 * drawn frames and looper time through. The premium case checks that the scene stays on connect
 * until the tick has played. The free case checks that the morph leads to the sent card.
 */
package app.relationship.animation

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.carousel.state.AccessViewState
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.ConnectViewState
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
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.CustomCTAView
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnimatedCtaSceneTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Answers false to every effect it receives.
     */
    private val listener = object : ActionStateListener<ProfileEffect> {
        override fun onActionStateReceived(actionState: ProfileEffect) = false
    }

    /**
     * Animations are forced on, so the tick and the morph really run and the scene can be seen
     * lagging behind the view model.
     */
    private val animations = object : AnimatedCtaScene.AnimationControllerRealtime {
        override fun isAnimationEnabled() = true
    }

    private fun viewModel(): ObviTroViewModel =
        (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ObviTroViewModel::class.java)

    private fun showCta(profileId: String, gender: GenderEnum): Triple<CustomCTAView, AnimatedCtaScene, MutableList<CtaViewState>> {
        val viewModel = viewModel()
        val published = mutableListOf<CtaViewState>()
        // observeForever needs no lifecycle owner. The list lets a test compare the latest
        // published state with the state the scene actually shows.
        viewModel.ctaViewState.observeForever { published.add(it) }
        // Set as the activity's content so it sits in the window that runAnimations draws.
        val container = CustomCTAView(activity).also { activity.setContentView(it) }
        // The gender is passed straight to the scene rather than read from preferences.
        val scene = AnimatedCtaScene(activity, viewModel, gender, listener, animations)
        container.setupWithManager(scene)
        scene.start()
        val journey = EventJourney("bulk", "cta", "bulk_connect")
        scene.initEventJourney(journey)
        viewModel.updateProfileId(profileId, MetaKey(journey))
        // Returns the container, the scene and the list of published states for the caller to
        // destructure.
        return Triple(container, scene, published)
    }

    /** The member taps once the profile's status has settled (no request for a while). */
    private fun awaitSettled() {
        // Starts at -1 so the first poll always records a count. quiet counts polls in a row whose
        // request count did not change and resets on any change, so 15 equal readings in a row
        // count as settled.
        var requests = -1
        var quiet = 0
        awaitMain { if (backendRule.backend.requestCount == requests) quiet++ else { requests = backendRule.backend.requestCount; quiet = 0 }; quiet >= 15 }
    }

    /** Frames are drawn in software while time passes, as a screen without hardware drawing does. */
    private fun runAnimations() = repeat(4) {
        // Each of the four rounds draws the decor view into a new 320 by 200 bitmap and then moves
        // the main looper on by 500 ms, two seconds in all.
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun aPremiumConnectPlaysTheTickUnderTheLockThenShowsThePendingCard() {
        backendRule.logIn("ZLV1003", "kabir.s@example.com", "Kabir@2468")
        // Marks the stored member as premium after login and before the scene is built.
        AppPreferenceHelper.getInstance(activity).run { setMemberInfo(getMemberInfo().apply { premiumStatus = "true" }) }
        val (container, scene, published) = showCta("ZLV1005", GenderEnum.MALE)

        // A premium member's first settled state is the plain connect state.
        awaitMain { scene.lastViewState is ConnectViewState }
        awaitSettled()
        container.findViewById<View>(R.id.btn_connect).performClick()
        // The view model has moved on to membership while the scene may still be showing connect.
        awaitMain { published.last() is MembershipViewState }

        // The tick holds the connect scene until it has played.
        assertTrue(scene.lastViewState is ConnectViewState)
        // The connect button stays in the layout but is hidden while the tick plays.
        assertEquals(View.INVISIBLE, container.findViewById<View>(R.id.btn_connect).visibility)
        runAnimations()
        awaitMain { scene.lastViewState is MembershipViewState }
        assertEquals(activity.getString(R.string.carousel_cta_event_invitation_sent), container.findViewById<TextView>(R.id.txt_status).text.toString())
        // single also checks that the tap created exactly one interest between the two members.
        assertEquals("pending", backendRule.backend.interests.single { it.from == "ZLV1003" && it.to == "ZLV1005" }.status)
    }

    @Test
    fun aFreeConnectMorphsTheButtonThenShowsTheSentCard() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // Only the container and the scene are needed, so the published list is left out of the
        // destructuring.
        val (container, scene) = showCta("ZLV1004", GenderEnum.FEMALE)

        // A free member starts on the access state, which offers the morphing connect button
        // instead of the plain one.
        awaitMain { scene.lastViewState is AccessViewState }
        awaitSettled()
        // The morph only runs its frames once runAnimations draws them and moves time on.
        container.findViewById<View>(R.id.btn_morph_connect_now).performClick()
        runAnimations()
        awaitMain { scene.lastViewState is ConnectSendConfirmState }
        assertEquals(activity.getString(R.string.carousel_cta_event_invitation_sent), container.findViewById<TextView>(R.id.txt_status).text.toString())
        assertEquals("pending", backendRule.backend.interests.single { it.from == "ZLV1001" && it.to == "ZLV1004" }.status)
    }
}
