/*
 * Opens MatchesActivity2 for ZLV1001's shortlisted list. It checks the toolbar title and the count
 * subtitle, the fragment hosted in fl_container, and that back finishes the screen.
 */
package com.zalvara.android.ui.matches.revamp

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MatchesActivity2Test {

    @get:Rule
    val backendRule = StandInBackendRule()

    @Test
    fun aListOpensUnderItsTitleAndCountAndBackLeaves() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // Counts are fetched on the test thread, blocking until done, before the activity is
        // built.
        runBlocking { InjectorHolder.injector.countRepo.fetchCounts(listOf(ProfileTypeConstants.shortlisted)) }
        val intent = Intent(RuntimeEnvironment.getApplication(), MatchesActivity2::class.java)
            .putExtra("profile_type", ProfileTypeConstants.shortlisted.name)
        val screen = Robolectric.buildActivity(MatchesActivity2::class.java, intent).setup().get()
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)

        // The subtitle stays null until the count is shown, so the wait is on it rather than on
        // the title.
        awaitMain { toolbar.subtitle != null }
        assertEquals("Shortlisted", toolbar.title)
        // One shortlisted profile gives the subtitle "(1 Profiles)".
        assertEquals("(1 Profiles)", toolbar.subtitle)
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fl_container) is MatchesFragment2)

        // With the list as its only content, back finishes the activity rather than popping a
        // fragment.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
