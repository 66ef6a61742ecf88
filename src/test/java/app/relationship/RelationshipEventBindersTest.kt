/*
 * Renders each relationship event binder under Robolectric and checks the text it puts into its
 * inflated layout. A member is logged in on the rule's backend and stored in preferences as
 * female. Every binder's find takes the activity, a view state built on one shared view model, and
 * a parent, and returns a data binding whose views are read by id. With that member the generated
 * messages use male pronouns, while some binders show string resources as they are. The last part
 * gives the view model a journey and a profile id, clicks connect, and waits for the backend to
 * record a pending interest.
 */
package app.relationship

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.binding.ConnectButtonBinding
import app.carousel.state.BasicViewState2
import app.carousel.state.BlockedMemberState
import app.carousel.state.BlockedState
import app.carousel.state.CancelledViewState
import app.carousel.state.ConnectViewState
import app.carousel.state.DeclinedMemberViewState
import app.carousel.state.DeclinedState
import app.carousel.state.ObviTroViewModel
import app.carousel.state.SameGenderViewState
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.model.relationship.MetaKey
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RelationshipEventBindersTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Lazy, so the activity is built only when the test body first uses it, after the rule has set
     * up the backend.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Reads the component's viewModelFactory method by reflection with access checks off, then
     * asks that factory for the view model, so the view model gets the injector's own
     * dependencies.
     */
    private fun viewModel(): ObviTroViewModel =
        (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ObviTroViewModel::class.java)

    @Test
    fun eventScenesNameTheMembersPartnerAndTheConnectSceneConnects() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // Written before the view model and the binders are built, so the gender they read is
        // already stored.
        AppPreferenceHelper.getInstance(activity).setMemberInfo(MemberPreferenceEntry("ZLV1001", gender = "female"))
        val viewModel = viewModel()
        val root = FrameLayout(activity)
        // Finds the TextView with the given id under the binding's root and returns its text as a
        // plain string.
        fun text(binding: androidx.databinding.ViewDataBinding, id: Int) = binding.root.findViewById<TextView>(id).text.toString()

        // Every scene before the connect scene is built for the same profile except the last two,
        // which use their own ids.
        assertEquals("You declined him", text(DeclinedMemberBinder().find(activity, DeclinedMemberViewState(viewModel, "ZLV1004"), root), R.id.txt_message))
        assertEquals("He cancelled the invitation", text(CancelledEventBinder().find(activity, CancelledViewState(viewModel, "ZLV1004"), root), R.id.txt_message))
        assertEquals("He declined your invitation", text(DeclinedEventBinder().find(activity, DeclinedState(viewModel, false, "ZLV1004"), root), R.id.txt_message))
        assertEquals("He has hidden his profile", text(HiddenEventBinder().find(activity, BlockedState(viewModel, null, "ZLV1004"), root), R.id.txt_message))
        // These binders show a resource string unchanged, so the expected text is read from the
        // activity's resources.
        assertEquals(activity.getString(R.string.carousel_event_member_hidden), text(BasicViewState2Binder().find(activity, BasicViewState2(viewModel, "ZLV1004"), root), R.id.txt_message))
        assertEquals(activity.getString(R.string.carousel_event_same_gender), text(SameGenderEventBinder().find(activity, SameGenderViewState(viewModel, "ZLV1005"), root), R.id.txt_message))
        assertEquals(activity.getString(R.string.cta_header_blocked_member), text(BlockedMemberBinder().find(activity, BlockedMemberState(viewModel, "ZLV1006"), root), R.id.txt_title))

        val journey = EventJourney("profile", "cta", "carousel")
        // The journey is set on the view model and also passed inside MetaKey with the profile id.
        viewModel.setEventJourney(journey)
        viewModel.updateProfileId("ZLV1004", MetaKey(journey))
        // The connect binder's result is cast to its concrete binding so the button can be
        // clicked.
        val connect = ConnectStateBinder().find(activity, ConnectViewState(viewModel, false, false, "ZLV1004", false), root) as ConnectButtonBinding
        connect.connectButton.performClick()
        // The click sends its request asynchronously, so the test polls the main looper until the
        // backend holds an interest from the member to the profile. It then checks that the latest
        // such interest is pending.
        awaitMain { backendRule.backend.interests.any { it.from == "ZLV1001" && it.to == "ZLV1004" } }
        assertEquals("pending", backendRule.backend.interests.last { it.from == "ZLV1001" && it.to == "ZLV1004" }.status)
    }
}
