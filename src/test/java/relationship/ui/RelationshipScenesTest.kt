/*
 * Exercises the scene classes that turn an ObviTroViewModel's CTA states into inflated layouts
 * inside a CustomCTAView. One test connects from the drawn connect button and reads the
 * invitation-sent texts. Another shows that a scene started without a container records states but
 * draws only once a container is set up, and takes no further states after stop. The last calls
 * each finder or factory directly to see which binding and texts it picks for a given state.
 */
package relationship.ui

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.binding.AcceptedMemberBinding
import app.binding.SameGenderCtaBinding
import app.binding.StandardMembershipBinding
import app.binding.VipMembershipBinding
import app.binding.RecentlyJoinedStateBinding
import app.binding.ViewStateBannerBinding
import app.carousel.state.AccessViewState
import app.carousel.state.CancelledViewState
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.MembershipViewState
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
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.CancelledInvitationFinder
import com.zalvara.android.ui.relationship.views.CustomCTAView
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import relationship.scene.MembershipViewFactory

@RunWith(RobolectricTestRunner::class)
class RelationshipScenesTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Lazy, so the activity is created after the backend rule has started rather than together
     * with the test instance.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Answers false to every ProfileEffect and records nothing.
     */
    private val listener = object : ActionStateListener<ProfileEffect> {
        override fun onActionStateReceived(actionState: ProfileEffect) = false
    }

    /**
     * Takes the app's ViewModelProvider.Factory by reflection and calls create on it directly, so
     * each call gives a new view model that no ViewModelStore holds.
     */
    private fun viewModel(): ObviTroViewModel =
        (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ObviTroViewModel::class.java)

    private fun showProfile(viewModel: ObviTroViewModel, profileId: String) {
        val journey = EventJourney("profile", "cta", "detail")
        viewModel.setEventJourney(journey)
        viewModel.updateProfileId(profileId, MetaKey(journey))
    }

    /**
     * Gives null while the view or its text is missing, so awaitMain can poll before the scene is
     * drawn.
     */
    private fun CustomCTAView.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    @Test
    fun connectFromTheCtaShowsTheInvitationSent() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val viewModel = viewModel()
        val container = CustomCTAView(activity).also { activity.setContentView(it) }
        val scenes = InjectedRelationshipView(activity, viewModel, GenderEnum.FEMALE, listener)
        container.setupWithManager(scenes)
        scenes.start()
        showProfile(viewModel, "ZLV1004")

        awaitMain { container.findViewById<View>(R.id.btn_connect) != null }
        // Before the click, the drawn state is the access state behind btn_connect.
        assertTrue(scenes.lastViewState is AccessViewState)
        container.findViewById<View>(R.id.btn_connect).performClick()

        awaitMain { container.text(R.id.txt_title) == "Invitation Sent!" }
        assertEquals("Invitation Sent!", container.text(R.id.txt_title))
        // The viewer is female, so the profile is spoken of as He. The factory test below gives
        // She for a male viewer.
        assertEquals("He has been notified that you have invited", container.text(R.id.txt_subtitle))
        assertEquals("pending", backendRule.backend.interests.single { it.from == "ZLV1001" && it.to == "ZLV1004" }.status)
    }

    @Test
    fun theSceneIsDrawnWhenTheContainerComesAndStopsWithTheManager() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val viewModel = viewModel()
        val scenes = RelationshipView(activity, viewModel, GenderEnum.FEMALE, listener)
        scenes.start()
        showProfile(viewModel, "ZLV1004")
        // The scene receives states once it is started, yet draws nothing until it has a
        // container, so lastViewState stays null.
        awaitMain { scenes.lastReceivedCTAViewState is AccessViewState }
        assertNull(scenes.lastViewState)

        val container = CustomCTAView(activity).also { activity.setContentView(it) }
        container.setupWithManager(scenes)
        // Checked without waiting, because setupWithManager draws the last received state at once.
        assertTrue(container.findViewById<View>(R.id.btn_connect) != null)

        // After stop, the view model still publishes the sent state, as this test's own observer
        // shows. The scene keeps the access state, and the button stays drawn.
        scenes.stop()
        var published: CtaViewState? = null
        viewModel.ctaViewState.observeForever { published = it }
        viewModel.connect()
        awaitMain { published is ConnectSendConfirmState }
        assertTrue(scenes.lastReceivedCTAViewState is AccessViewState)
        assertTrue(container.findViewById<View>(R.id.btn_connect) != null)
    }

    @Test
    fun findersPickTheLayoutByAccessTypeGenderAndMembership() {
        val viewModel = viewModel()
        val root = FrameLayout(activity)
        val recent = AccessViewState(viewModel, accessType = AccessType.RECENTLY_JOINED, profileId = "ZLV1004")
        // copy changes only accessType, so the two states differ in that field alone.
        val plain = recent.copy(accessType = AccessType.FREE_ACCESS)
        assertTrue(AccessTypeSceneFactory().find(activity, recent, root) is RecentlyJoinedStateBinding)
        assertTrue(AccessTypeSceneFactory().find(activity, plain, root) is ViewStateBannerBinding)
        assertTrue(AccessTypeStateSceneFactory().find(activity, recent, root) is RecentlyJoinedStateBinding)
        assertTrue(AccessTypeStateSceneFactory().find(activity, plain, root) is ViewStateBannerBinding)

        val sent = ConnectSendConfirmState(viewModel, false, false, false, AccessType.DEFAULT, GlobalMembership.vip, "ZLV1001")
        // With MALE and true, the subtitle reads She. With false, the title is "Invitation Sent."
        // ending in a period, and the subtitle is empty.
        val toHer = InvitationSentByViewerSceneFactory(GenderEnum.MALE, true).find(activity, sent, root) as AcceptedMemberBinding
        assertEquals("She has been notified that you have invited", toHer.txtSubtitle.text.toString())
        val notByViewer = InvitationSentByViewerSceneFactory(GenderEnum.MALE, false).find(activity, sent, root) as AcceptedMemberBinding
        assertEquals("Invitation Sent.", notByViewer.txtTitle.text.toString())
        assertEquals("", notByViewer.txtSubtitle.text.toString())

        val cancelled = CancelledViewState(viewModel, "ZLV1004")
        // The finder's flag picks the pronoun: true gives the text where she cancelled, false the
        // text where he cancelled.
        assertEquals(activity.getString(R.string.she_cancelled_her_invitation),
            (CancelledInvitationFinder(true).find(activity, cancelled, root) as SameGenderCtaBinding).tvTitle.text.toString())
        assertEquals(activity.getString(R.string.he_cancelled_his_invitation),
            (CancelledInvitationFinder(false).find(activity, cancelled, root) as SameGenderCtaBinding).tvTitle.text.toString())

        val vip = MembershipViewState(viewModel, true, false, GlobalMembership.vip, "ZLV1003")
        val vipBinding = MembershipViewFactory(true, false).find(activity, vip, root) as VipMembershipBinding
        assertTrue(vipBinding.btnRemind.isEnabled)
        assertEquals(activity.getString(R.string.cta_remind_her), vipBinding.btnRemind.text.toString())
        val reminded = vip.copy(isReminded = true, membership = GlobalMembership.premium)
        // This state is reminded and premium, and its factory's first flag is false. Together
        // these give the standard layout, with a disabled button that reminds him.
        val standard = MembershipViewFactory(false, false).find(activity, reminded, root) as StandardMembershipBinding
        assertFalse(standard.btnRemind.isEnabled)
        assertEquals(activity.getString(R.string.cta_remind_him), standard.btnRemind.text.toString())
    }
}
