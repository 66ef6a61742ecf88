/*
 * Renders a ConnectViewModel's states through a ViewStateRouter into a CustomCTAView, set as the
 * content of a Robolectric activity, and drives the screen by clicking and polling views. A free
 * female member taps the CTA on ZLV1004. The test then waits for the done tick, keeps drawing it
 * while it plays and expects one pending interest on the backend. A second CTA area for ZLV1014
 * must offer the connect button.
 */
package relationship.state

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import app.carousel.state.CtaViewState
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.model.relationship.MembershipTagEnum
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipModel
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.CustomCTAView
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ViewStateRouterTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Lazy, so the activity is built inside the test body after the backend rule has started, not
     * when JUnit constructs the test instance.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Suppress("UNCHECKED_CAST")
    private fun <T> component(name: String) =
        DaggerAppComponent::class.java.getDeclaredMethod(name).apply { isAccessible = true }.invoke(InjectorHolder.injector) as T

    /** The CTA area of [profileId] routed by ViewStateRouter over the connect view model. */
    private fun cta(profileId: String): CustomCTAView {
        val repo = InjectorHolder.injector.getRelationshipRepository()
        val viewModel = ConnectViewModel(RelationshipModel(repo), component("profileOptionsUseCase"), InjectorHolder.injector.getProfileDetailRepo(),
            component("analyticsTracker"), component("connectQueueManager"), ExperimentBucket.A, MembershipTagEnum.FREE,
            ExpiringInterestCase(ExperimentBucket.A), component("pendingAction"), component("appExecutors"))
        // setContentView replaces the activity's content, so a later call swaps out the earlier
        // CTA area.
        val container = CustomCTAView(activity).also { activity.setContentView(it) }
        val router = ViewStateRouter(activity, true, viewModel, GenderEnum.FEMALE, null)
        container.setupWithManager(router)
        router.start()
        val journey = EventJourney("profile", "cta", "carousel")
        router.initEventJourney(journey)
        viewModel.updateProfileId(profileId, MetaKey(journey))
        return container
    }

    /**
     * Each poll idles the main looper for 200 ms, so posted work and delayed animation frames run
     * before the id is looked up in root and its descendants.
     */
    private fun awaitView(root: View, id: Int): View {
        awaitMain {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            root.findViewById<View>(id) != null
        }
        return root.findViewById(id)
    }

    @Test
    fun aFreeMembersAnimatedConnectReachesTheBackendAndARecentlyJoinedProfileOffersTheConnectButton() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(activity).setMemberInfo(MemberPreferenceEntry("ZLV1001", gender = "female", premiumStatus = "false"))

        // Builds the CTA area for ZLV1004, clicks its btn_cta once it appears, then waits on that
        // same area for the done tick.
        val tick = awaitView(cta("ZLV1004").also { awaitView(it, R.id.btn_cta).performClick() }, R.id.img_cta_done) as ImageView
        awaitMain {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            // The screen draws the tick while it plays; drawn off the hardware renderer, it plays on the main thread.
            if (tick.visibility == View.VISIBLE) tick.drawable.draw(Canvas(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)))
            // The last expression is the poll's answer: true once the backend holds an interest
            // from ZLV1001 to ZLV1004.
            backendRule.backend.interests.any { it.from == "ZLV1001" && it.to == "ZLV1004" }
        }
        assertEquals("pending", backendRule.backend.interests.single { it.from == "ZLV1001" && it.to == "ZLV1004" }.status)

        // This second call replaces the first area as content, and ZLV1014 is expected to show
        // btn_connect.
        assertNotNull(awaitView(cta("ZLV1014"), R.id.btn_connect))
    }
}
