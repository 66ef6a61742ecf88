/*
 * Checks three call-related dialogs under Robolectric: the sheet shown when a member can't meet,
 * the settings confirmation sheet and the end-call dialog. shown displays a dialog fragment on a
 * bare activity and commits it at once. text and click look views up in the fragment's dialog, and
 * click drains the main looper so that dismissal and callbacks finish before the next assertion.
 */
package com.zalvara.android.feature.zalvara_meet_voice

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.ui.endcall.EndCallDialog
import com.zalvara.android.R
import com.zalvara.android.feature.zalvara_meet_voice.presentation.meet_settings_confirmation_bottomsheet.fragment.MeetSettingsConfirmationBottomSheet
import com.zalvara.android.ui.chat.CannotMeetBottomSheet
import com.zalvara.android.ui.chat.meet.receivers.CallType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MeetSheetsTest {

    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun <T : DialogFragment> T.shown(): T = also {
        show(screen.supportFragmentManager, null)
        screen.supportFragmentManager.executePendingTransactions()
    }

    /**
     * dialog!! fails fast if the sheet was never shown or has already been dismissed.
     */
    private fun DialogFragment.text(id: Int) = dialog!!.findViewById<TextView>(id).text.toString()

    private fun DialogFragment.click(id: Int) {
        dialog!!.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun cannotMeetSheetTellsWhenTheMemberPrefersToMeet() {
        var dismissed = 0
        // Arguments here are a female member, a preferred time, false and a voice call; the texts
        // therefore use her, and the time row shows the given hours.
        val sheet = CannotMeetBottomSheet.newInstance("Asha K", "Female", "10 AM - 10 PM", false, CallType.Voice).shown()
        sheet.setOnDismissCallback { dismissed++ }
        assertEquals("Asha K can't meet with you right now", sheet.text(R.id.tv_cant_meet))
        assertEquals("Let her know when you are free", sheet.text(R.id.tv_title))
        assertEquals("Her preferred time to meet", sheet.text(R.id.tv_subtitle))
        assertEquals("10 AM - 10 PM", sheet.text(R.id.tv_time))
        assertEquals(View.VISIBLE, sheet.dialog!!.findViewById<View>(R.id.time_layout).visibility)
        sheet.click(R.id.btn_not_now)
        assertEquals(1, dismissed)
        // After Not now the fragment has no dialog, so it was dismissed, and the callback ran
        // exactly once.
        assertNull(sheet.dialog)

        // The second sheet changes gender, passes an empty time, true and a video call; the title
        // switches to him and the time row is gone.
        val hidden = CannotMeetBottomSheet.newInstance("Rohan M", "Male", "", true, CallType.Video).shown()
        assertEquals("Let him know when you are free", hidden.text(R.id.tv_title))
        assertEquals(View.GONE, hidden.dialog!!.findViewById<View>(R.id.time_layout).visibility)
    }

    @Test
    fun settingsConfirmationCallsBackOncePerWayOut() {
        val calls = mutableListOf<String>()
        // Each call builds a new sheet with all three callbacks wired, so each way out is tested
        // on its own sheet.
        fun sheet() = MeetSettingsConfirmationBottomSheet.newInstance(CallType.Video).apply {
            primaryCallback = { calls += "yes" }
            secondaryCallback = { calls += "no" }
            dismissCallback = { calls += "dismissed" }
        }.shown()
        sheet().apply { assertEquals("Yes, turn on", text(R.id.btn_primary)) }.click(R.id.btn_primary)
        sheet().click(R.id.btn_secondary)
        sheet().click(R.id.btn_close)
        sheet().dismiss()
        ShadowLooper.idleMainLooper()
        // The close button and a direct dismiss give one "dismissed" each, while the primary and
        // secondary buttons give only their own result and no extra dismissal.
        assertEquals(listOf("yes", "no", "dismissed", "dismissed"), calls)
    }

    @Test
    fun endCallDialogNamesTheMemberAndHandsOnTheChoice() {
        val parent = FrameLayout(screen).also { screen.setContentView(it) }
        val choices = mutableListOf<String>()
        // Shown into a plain view, not a fragment manager; a cancel tap runs the first lambda and
        // a confirm tap runs the second.
        EndCallDialog().show(parent, "Asha K", { choices += "stay" }, { choices += "end" })
        ShadowLooper.idleMainLooper()
        assertEquals("Are you sure you want to end the call with Asha K?",
            parent.findViewById<TextView>(R.id.tv_end_call_desc).text.toString())
        parent.findViewById<View>(R.id.btn_cancel).performClick()
        parent.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals(listOf("stay", "end"), choices)
    }
}
