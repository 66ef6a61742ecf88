/*
 * Checks how RedirectionViewModel, created through the app's view-model factory, answers its
 * actions depending on whether matches have been loaded. Before any matches are loaded, init gives
 * only a Dismiss event; after ProfilePagerViewModel has filled its carousel, init gives
 * MyMatchesAvailable and a click gives Cancel. States and events are gathered into one list in the
 * order they arrive.
 */
package redirect

import androidx.lifecycle.ViewModelProvider
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import app.profile.pager.ProfilePagerViewModel
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.matches
import journey.EventJourney
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RedirectionViewModelTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Reaches the factory through reflection on DaggerAppComponent's viewModelFactory method, so
     * InjectorHolder.injector must be a DaggerAppComponent or invoke throws.
     */
    private val factory get() = DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
        .invoke(InjectorHolder.injector) as ViewModelProvider.Factory

    @Test
    fun theRedirectionPageGoesBackToTheListWithoutMatchesElseOffersMyMatches() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        val scope = CoroutineScope(Dispatchers.Main)
        // Both flows feed one list from coroutines on the main dispatcher, so the assertions
        // compare the mixed order of states and events.
        fun collect(viewModel: RedirectionViewModel) = mutableListOf<Any>().also { seen ->
            scope.launch { viewModel.getState().collect { seen.add(it) } }
            scope.launch { viewModel.getEvent().collect { seen.add(it) } }
        }

        val before = factory.create(RedirectionViewModel::class.java)
        val seenBefore = collect(before)
        before.sendAction(RedirectionAction.RedirectionActionInit)
        // Waits until anything arrives; the list must then hold only the Dismiss event.
        awaitMain { seenBefore.isNotEmpty() }
        assertEquals(listOf(RedirectionEvent.Dismiss), seenBefore)

        val pager = factory.create(ProfilePagerViewModel::class.java)
        pager.loadProfiles(matches, null, null, false, EventJourney("matches", "list", "detail"))
        // An empty observer keeps carouselData active so the loaded profiles reach its value.
        pager.carouselData.observeForever { }
        awaitMain { !pager.carouselData.value.isNullOrEmpty() }

        val after = factory.create(RedirectionViewModel::class.java)
        val seenAfter = collect(after)
        after.sendAction(RedirectionAction.RedirectionActionInit)
        awaitMain { seenAfter.isNotEmpty() }
        after.sendAction(RedirectionAction.RedirectionActionClick)
        awaitMain { seenAfter.size == 2 }
        assertEquals(listOf(RedirectionState.MyMatchesAvailable, RedirectionEvent.Cancel), seenAfter)
        // Stops the collectors launched for both view models.
        scope.cancel()
    }
}
