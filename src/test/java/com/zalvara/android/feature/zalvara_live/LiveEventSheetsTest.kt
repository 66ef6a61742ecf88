/*
 * Checks under Robolectric that the opt-in success sheet, hosted by a bare AppCompatActivity,
 * closes on its close button and reports that once to the callback set before it is shown. open
 * shows a dialog fragment, and tap clicks a button, drains the main looper and asserts the sheet
 * is no longer added; calls records each callback in the order it ran.
 */
package com.zalvara.android.feature.zalvara_live

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_opt_in_bottomsheet.fragment.FenteRioOptInSuccessBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LiveEventSheetsTest {

    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val calls = mutableListOf<String>()

    private fun <T : androidx.fragment.app.DialogFragment> T.open(): T = also {
        show(screen.supportFragmentManager, null)
        // Commits the show at once, so the sheet's view and binding exist before the test reads
        // closeButton.
        screen.supportFragmentManager.executePendingTransactions()
    }

    private fun tap(sheet: androidx.fragment.app.DialogFragment, button: View) {
        button.performClick()
        // Dismissal is posted to the main looper, so isAdded is only false after idling.
        ShadowLooper.idleMainLooper()
        assertFalse(sheet.isAdded)
    }

    @Test
    fun optInSuccessCloseDismissesAndTellsItsCaller() {
        val sheet = FenteRioOptInSuccessBottomSheetFragment().apply { setDismissCallback { calls.add("dismissed") } }.open()
        tap(sheet, sheet.binding.closeButton)
        assertEquals(listOf("dismissed"), calls)
    }
}
