/*
 * Checks where the launcher screen sends a new start: to the onboarding splash on a fresh install,
 * or to the main screen when a session is stored. NewProcessRule is applied around each test.
 * launcherOpens builds the launcher activity, asserts that it finishes at once and returns the
 * class name of the activity it started. The last test taps the onboarding splash's login button
 * and checks that login opens.
 */
package com.zalvara.android.ui

import android.view.View
import android.widget.TextView
import com.patelshaadi.android.R
import com.zalvara.android.NewProcessRule
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.achivement_splash.AchievementSplashActivity
import com.zalvara.android.ui.login.NewLoginActivity
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.splash.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @get:Rule
    val newProcess = NewProcessRule()

    private fun launcherOpens(): String {
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity.component!!.className
    }

    @Test
    fun newInstallOpensOnboardingSplashAtItsFirstPage() {
        assertEquals(AchievementSplashActivity::class.java.name, launcherOpens())
        val splash = Robolectric.buildActivity(AchievementSplashActivity::class.java).setup().get()
        val pager = splash.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)
        // The pager holds four pages, and the one laid out first shows only the splash_page_4
        // text; single fails if that page has no text view or more than one.
        assertEquals(4, pager.adapter!!.count)
        val page = pager.getChildAt(0)
        assertEquals(splash.getString(R.string.splash_page_4), (page as android.view.ViewGroup).let { texts(it) }.single())
    }

    @Test
    fun storedSessionOpensMainScreen() {
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).apply {
            // A token under abc and a member login are stored together; with both present the
            // launcher goes straight to the main screen.
            setPreference("abc", "token")
            setPreference("memberlogin", "ZLV1001")
        }
        assertEquals(MainActivity::class.java.name, launcherOpens())
    }

    @Test
    fun splashLoginButtonOpensLogin() {
        val splash = Robolectric.buildActivity(AchievementSplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        splash.findViewById<View>(R.id.btn_morph_login).performClick()
        assertEquals(NewLoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // Opening login also finishes the splash, so it is not left on the back stack.
        assertTrue(splash.isFinishing)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
