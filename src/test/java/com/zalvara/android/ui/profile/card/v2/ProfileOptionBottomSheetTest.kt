/*
 * Robolectric tests of ProfileOptionBottomSheet. A menu comes from the PopupOptionsState that
 * profileActionLabelResolver posts for a profile loaded from the repository. The sheet shows it as
 * rows, acts on a tap half a second later, and only once. The chosen action goes back to the view
 * model's dispatchAction, and the result is read from ProfileOptionActionState. A refreshed menu
 * then replaces Block with Unblock. A second test checks that the sheet is gone after the activity
 * is recreated.
 */
package com.zalvara.android.ui.profile.card.v2

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di3.InjectorHolder
import app.profile.viewmodel.PopupOptionsState
import app.profile.viewmodel.ProfileOptionActionState
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.model.profile.menu.ProfileMenu
import java.time.Duration
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileOptionBottomSheetTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    @Test
    fun cardMenuShowsOneRowAnItemAndATapActsOnceHalfASecondLaterThenCloses() {
        // The session is built by hand: the backend maps the token to the login, and the
        // preferences hold the token under abc and the login under memberlogin.
        backendRule.backend.sessions["token-ZLV1002"] = "ZLV1002"
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).apply {
            setPreference("abc", "token-ZLV1002")
            setPreference("memberlogin", "ZLV1002")
        }
        var menu: List<ProfileMenu>? = null
        var done: Resource<String>? = null
        val viewModel = InjectorHolder.injector.profileActionLabelResolver().apply {
            eventJourney = EventJourney("profile", "card", "list")
            // A single observer splits the states: the menu options go to menu and the action
            // result goes to done.
            stateLiveData.observeForever {
                if (it is PopupOptionsState) menu = it.options
                if (it is ProfileOptionActionState) done = it.actionState
            }
            // An empty observer keeps state active.
            state.observeForever {}
            // The profile is fetched through the repository and must have data.
            onProfileLoaded(InjectorHolder.injector.profileRepository.getCompleteProfile("ZLV1002", "ZLV1001").data!!)
            // Each poll retries until a menu state arrives.
            awaitMain { onRetryClicked(); menu != null }
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picked = mutableListOf<String>()
        val sheet = ProfileOptionBottomSheet()
        sheet.showMenu(menu!!, activity.supportFragmentManager, "options") {
            picked.add(it)
            // The sheet's callback both records the pick and sends it to the view model.
            viewModel.dispatchAction(it, null, false, "")
        }
        shadowOf(Looper.getMainLooper()).idle()

        val rows = sheet.binding.container
        assertEquals(listOf("Report profile", "Block"),
            (0 until rows.childCount).map { ((rows.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString() })
        rows.getChildAt(1).performClick()
        // Two quick taps on Block should produce one action.
        rows.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499))
        // At 499 ms nothing has been picked yet.
        assertTrue(picked.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        // At 500 ms exactly one "block" is picked.
        assertEquals(listOf("block"), picked)
        // The sheet has closed itself.
        assertNull(activity.supportFragmentManager.findFragmentByTag("options"))

        // Clearing menu means the wait below can only end on a menu posted after the block.
        menu = null
        // LOADING comes before the final result, so the test waits past it.
        awaitMain { done != null && done!!.status != Status.LOADING }
        assertEquals(Status.SUCCESS to "block", done!!.status to done!!.data)
        // Retrying until the last action is unblock shows the backend now records the block.
        awaitMain { viewModel.onRetryClicked(); menu?.lastOrNull()?.action == "unblock" }
        assertEquals("Unblock her", menu!!.last().displayText)
    }

    @Test
    fun aMenuTheSystemRecreatesClosesInsteadOfCrashing() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ProfileOptionBottomSheet().showMenu(listOf(ProfileMenu("block", "Block")), screen.get().supportFragmentManager, "options") {}
        shadowOf(Looper.getMainLooper()).idle()

        // recreate() tears down the activity and builds a new one, as a configuration change
        // would.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The recreated activity does not restore the sheet.
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("options"))
    }
}
