/*
 * Renders a single ProfileCardDelegate through a ListDelegationAdapter inside a RecyclerView and
 * checks that a listed ProfileId turns into a mini card showing the profile's name. The profile is
 * fetched through the repository before any view exists. All listeners do nothing except the
 * scroll listener, which records each position it is given.
 */
package profile.card.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di3.InjectorHolder
import app.matches.list.ProfileClickListener
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.DisplayableItem
import journey.EventJourney
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileCardDelegateTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    @Test
    fun aListedProfileShowsOnItsMiniCard() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // runBlocking fetches ZLV1002 fully before the list is built.
        runBlocking { InjectorHolder.injector.getProfileDetailRepo().fetchProfile("ZLV1002") }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Collects every position the delegate passes to onPositionChanged.
        val scrolled = mutableListOf<Int>()
        val delegate = ProfileCardDelegate(
            object : ActionStateListener<ProfileEffect> { override fun onActionStateReceived(actionState: ProfileEffect) = false },
            object : ActionStateListener<Resource<ActionResponse>> { override fun onActionStateReceived(actionState: Resource<ActionResponse>) = false },
            object : ProfileClickListener {
                override fun onProfileClick(profileCard: View, profileId: String, position: Int, profileType: ProfileTypeConstants,
                                            eventJourney: EventJourney?, scrollToPrefs: Boolean) {}
            },
            ProfileTypeConstants.matches, EventJourney("matches", "card", "list"),
            object : ProfileScrollListener { override fun onPositionChanged(position: Int) { scrolled += position } })
        // A RecyclerView lays out no rows without a layout manager.
        val rows = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        // Attaching the list to the activity's content lets it be measured and laid out, so the
        // row gets bound.
        activity.setContentView(rows)
        // The delegate is the only one registered, so the single ProfileId item must be handled by
        // it.
        rows.adapter = ListDelegationAdapter(AdapterDelegatesManager<List<DisplayableItem>>().addDelegate(delegate))
            .apply { items = listOf(ProfileId("ZLV1002")) }

        // The mini card's name view is txt_name, and its text is awaited because it may be filled
        // after the first bind.
        awaitMain { rows.findViewById<TextView>(R.id.txt_name)?.text == "Rohan M" }
        // Binding the only row reports position 0 exactly once.
        assertEquals(listOf(0), scrolled)
    }
}
