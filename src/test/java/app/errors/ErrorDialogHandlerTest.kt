/*
 * Tests the default showError of ErrorDialogHandler through an anonymous implementation. An
 * UnexpectedError only shows a toast and no dialog. A MessageError opens an AlertDialog showing
 * its message. Back does not cancel that dialog, and only the positive button dismisses it.
 */
package app.errors

import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.events.error.ErrorType
import app.events.state.EventState
import model.EventDetails
import model.LiveEventDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ErrorDialogHandlerTest {

    private val handler = object : ErrorDialogHandler {}

    @Test
    fun aMessageNeedsConfirmingAndAnUnexpectedErrorIsToasted() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The androidx AlertDialog needs an AppCompat theme on its context.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        // A Confirmed event state built from fixed details is passed through unchanged to both
        // calls.
        val state = EventState.Confirmed(EventDetails(7, "Meet", "live", "upcoming", "VIDEO", "", LiveEventDetails(0, "", "accepted"), "Sun, 20 Dec", null), {})
        with(handler) { activity.showError(ErrorType.UnexpectedError, state) {} }
        assertEquals("There has been an unexpected error", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())

        with(handler) { activity.showError(ErrorType.MessageError("Your session has ended"), state) {} }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your session has ended", dialog.requireViewById<TextView>(android.R.id.message).text.toString())
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dismiss runs through the main looper, so the looper is idled before isShowing is
        // checked.
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }
}
