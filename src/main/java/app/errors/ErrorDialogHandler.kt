/*
 * Lets an implementing class show an error from any Context. A MessageError opens a dialog with
 * its message, UnexpectedError shows a long toast, and every other error type does nothing.
 */
package app.errors

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import widgetaction.EventAction
import app.events.error.ErrorType
import app.events.state.EventState

interface ErrorDialogHandler {

    fun Context.showError(errorType: ErrorType, eventState: EventState, sendAction: (EventAction) -> Unit) {
        when (errorType) {
            is ErrorType.MessageError -> {
                // Because the dialog is not cancelable, back press or an outside touch won't close
                // it, so the OK button is the only way to dismiss it.
                AlertDialog.Builder(this)
                        .setMessage(errorType.message)
                        .setCancelable(false)
                        .setPositiveButton("OK") { dialog: DialogInterface, _: Int ->
                            dialog.dismiss()
                        }
                        .show()
            }
            ErrorType.UnexpectedError -> Toast.makeText(this, "There has been an unexpected error", Toast.LENGTH_LONG).show()
            else -> Unit
        }
    }

}
