package com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.fragment

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SwipeMatchesContainerFragmentTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private fun View.drag(dxDp: Int) {
        val start = 300f
        val end = start + dxDp * resources.displayMetrics.density
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, start, 100f, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, end, 100f, 0))
    }

    @Test
    fun theSwitcherShowsTheStackWhereASwipeRightConnectsAndASwipeLeftSkips() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = MatchesSwitcherFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.switchToStack()
        val stack = tab.childFragmentManager.fragments.single() as SwipeMatchesContainerFragment
        val card = stack.requireView().requireViewById<TextView>(R.id.tv_stack_card)
        awaitMain { card.text.isNotEmpty() }
        assertEquals("Rohan M, 29", card.text.toString())

        card.drag(40)
        assertEquals("Rohan M, 29", card.text.toString())

        card.drag(-150)
        awaitMain { "ZLV1001" to "ZLV1002" in backendRule.backend.ignored }
        assertTrue("ZLV1001" to "ZLV1002" in backendRule.backend.ignored)
        card.drag(-150)
        card.drag(150)
        awaitMain { backendRule.backend.interests.any { it.from == "ZLV1001" && it.to == "ZLV1004" } }
        assertEquals("pending", backendRule.backend.interests.single { it.from == "ZLV1001" && it.to == "ZLV1004" }.status)
        assertTrue("ZLV1001" to "ZLV1003" in backendRule.backend.ignored)
    }
}
