/*
 * Checks the recent-matches carousel on the chat tab in two ways. The first test goes through
 * MainActivity and the real list. It waits for at least three cards, expects them newest first,
 * and taps the second card, which must start a private chat carrying that member's login and
 * display name. The second test builds RecentMyMatchesCarouselViewModel directly from the app's
 * Dagger factory with nobody logged in. It expects an empty, non-loading state and a Message
 * event. After openProfile is called with an id the view model never loaded, the event must still
 * be a Message.
 */
package com.zalvara.android.feature.chat.presentation.recent_chat.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity
import com.zalvara.android.ui.main.MainActivity
import androidx.lifecycle.ViewModelProvider
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import chat.recentmatches.Message
import chat.recentmatches.RecentMyMatchesCarouselViewModel
import chat.recentmatches.UIState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RecentMatchesCarouselTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    @Test
    fun recentChatsShowTheRecentMatchesAndATapOpensAChatWithOne() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_chat
        val chat = main.supportFragmentManager.fragments.single { it.isVisible && it.tag?.startsWith("tab_") == true }
        awaitMain { chat.childFragmentManager.fragments.any { it is RecentChatFragment && it.view != null } }
        val recent = chat.childFragmentManager.fragments.first { it is RecentChatFragment && it.view != null }
        val carousel = recent.requireView().findViewById<RecyclerView>(R.id.recent_matches)
        // More than two children are required, so the indices 0 to 2 read below all exist.
        awaitMain { carousel.childCount > 2 }
        assertEquals(View.VISIBLE, carousel.visibility)
        // The newest of the member's matches first.
        assertEquals(listOf("Yash M", "Varun G", "Tarun B"),
            (0 until 3).map { carousel.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() })

        // Index 1 is the second card, so the chat must open for that member, ZLV1012.
        carousel.getChildAt(1).performClick()
        var opened: Intent? = null
        // Polled because the start happens after asynchronous work. The also keeps the first
        // intent that has a component, since nextStartedActivity consumes every intent it returns.
        awaitMain { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null }?.also { opened = it } != null }
        assertEquals(PrivateChatActivity::class.java.name, opened!!.component!!.className)
        assertEquals("ZLV1012", opened!!.getStringExtra("memberlogin"))
        assertEquals("Varun G", opened!!.getStringExtra("display_name"))
    }

    @Test
    fun aFailedLoadShowsNoMatchesAndReportsItAndAnIdNotLoadedOpensNoChat() {
        // viewModelFactory is not public on DaggerAppComponent, so it is fetched by reflection and
        // made accessible, which ties the test to that method name.
        val viewModel = (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(RecentMyMatchesCarouselViewModel::class.java)
        // Registers an observer that is never removed, so state has an active observer for the
        // rest of the test.
        viewModel.state.observeForever { }
        // No member logged in: the backend refuses the list.
        awaitMain { viewModel.event.value is Message }
        assertEquals(UIState(emptyList(), false), viewModel.state.value)
        viewModel.openProfile("ZLV1002")
        // openProfile gives nothing to wait on, so the test sleeps for background work, then
        // drains the main looper before reading the event.
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        assertEquals(true, viewModel.event.value is Message)
    }
}
