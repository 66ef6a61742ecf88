/*
 * Shows the reactivation prompt and reports to its listener: the cancel button sends a tracking
 * event, the positive button calls onReactivateClicked, and every dismissal calls onDismissed.
 * With no listener set, each of these calls is skipped.
 */
package com.zalvara.android.ui.login.reactivation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.patelshaadi.android.R
import com.zalvara.android.tracking.LOGIN_SCREEN_EVENTS

/** Offers to reactivate a deactivated account before logging in. */
class ReactivateAccountDialog : DialogFragment() {

    interface Listener {
        fun onDismissed()
        fun onTrackEvent(event: LOGIN_SCREEN_EVENTS)
        fun onReactivateClicked()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * The positive button gets no handler here; its click listener is set once the dialog shows,
     * because the button exists only then.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.reactivate_title)
            .setMessage(R.string.reactivate_message)
            .setPositiveButton(R.string.reactivate_button, null)
            .setNegativeButton(R.string.reactivate_cancel) { _, _ ->
                listener?.onTrackEvent(LOGIN_SCREEN_EVENTS.login_reactivate_layer_cancel_click)
            }
            .create()
            .also { dialog ->
                // The listener dismisses the dialog itself once it has taken the choice.
                dialog.setOnShowListener {
                    // Replacing the button's listener also drops its default dismiss, so a tap
                    // leaves the dialog open.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                        listener?.onReactivateClicked()
                    }
                }
            }

    /**
     * A cancel tap reaches here after its tracking event, since that button's default handling
     * dismisses the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }
}
