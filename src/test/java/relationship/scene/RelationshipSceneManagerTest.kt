/*
 * Checks that RelationshipSceneManager, set up as the detail page sets up its CTA area, lets a
 * female member connect to a profile and then cancel the request. The test waits for the
 * send-message button, clicks it, waits for the cancel button, clicks it, and then waits until the
 * backend's newest interest for the pair is cancelled.
 */
package relationship.scene

import android.app.Activity
import android.view.View
import androidx.lifecycle.ViewModelProvider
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
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.CustomCTAView
import journey.EventJourney
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import malepa.MalePaStatusUseCase
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RelationshipSceneManagerTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val listener = object : ActionStateListener<ProfileEffect> {
        override fun onActionStateReceived(actionState: ProfileEffect) = false
    }

    /** The CTA area of [profileId] as the detail page sets it up, routed by RelationshipSceneManager. */
    private fun detail(profileId: String): CustomCTAView {
        // The view model comes from the app factory reached by reflection on DaggerAppComponent,
        // so InjectorHolder.injector must be that component.
        val viewModel = (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ObviTroViewModel::class.java)
        val container = CustomCTAView(activity).also { activity.setContentView(it) }
        val manager = RelationshipSceneManager(activity, viewModel, GenderEnum.FEMALE, ExperimentBucket.A, MainScope(),
            Channel(Channel.UNLIMITED), InjectorHolder.injector.focUseCase, MalePaStatusUseCase(activity), listener)
        // The manager is attached to the container and started before the view model gets the
        // profile id.
        container.setupWithManager(manager)
        manager.start()
        val journey = EventJourney("profile", "cta", "detail")
        viewModel.setEventJourney(journey)
        viewModel.updateProfileId(profileId, MetaKey(journey))
        return container
    }

    /**
     * Each poll runs 200 ms of main-looper time before looking, and the view is returned once it
     * is visible; awaitMain decides how long it keeps trying.
     */
    private fun CustomCTAView.awaitButton(id: Int): View {
        awaitMain {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            findViewById<View>(id)?.visibility == View.VISIBLE
        }
        return findViewById(id)
    }

    /**
     * Newest record for this pair, so a record added by the test is the one read; throws if none
     * exists.
     */
    private fun interest() = backendRule.backend.interests.last { it.from == "ZLV1001" && it.to == "ZLV1004" }.status

    @Test
    fun theNotContactedSceneConnectsAndTheSentSceneCancels() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(activity).setMemberInfo(MemberPreferenceEntry("ZLV1001", gender = "female"))
        val page = detail("ZLV1004")

        // Connecting here uses btn_send_message, where the detail manager test uses btn_connect.
        page.awaitButton(R.id.btn_send_message).performClick()
        page.awaitButton(R.id.btn_cancel).performClick()
        // The backend update follows the click asynchronously, so the status is polled before the
        // assertion.
        awaitMain { interest() == "cancelled" }
        assertEquals("cancelled", interest())
    }
}
