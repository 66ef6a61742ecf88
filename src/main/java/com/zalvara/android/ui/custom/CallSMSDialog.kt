/*
 * Shows a two-button alert offering to dial or text the customer-care number from resources. It
 * tracks that the dialog was shown, tagging the event with the submit type's name in lowercase,
 * and it tracks which button was pressed.
 */
package com.zalvara.android.ui.custom

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.patelshaadi.android.R
import com.zalvara.android.utils.constants.ActivityResponseConstants
import com.zalvara.android.utils.tracking.snow_plow.ViewedUnviewedBatchTracking

/** Offers to call or text customer care about what [submitType] asks the member to send in. */
class CallSMSDialog(
    private val activity: Activity?,
    private val submitType: ActivityResponseConstants.SUBMIT_TYPE,
    private val tracking: ViewedUnviewedBatchTracking
) {
    fun showCallDialog() {
        // With no activity, nothing is shown and nothing is tracked.
        val activity = activity ?: return
        val number = activity.getString(R.string.customer_care_number)
        tracking.track("call_sms_dialog_shown_${submitType.name.lowercase()}")
        AlertDialog.Builder(activity).setTitle(R.string.call_sms_title).setMessage(R.string.call_sms_message)
            .setPositiveButton(R.string.call_sms_call) { _, _ ->
                tracking.track("call_sms_dialog_call")
                // ACTION_DIAL only opens the dialer with the number filled in, so the member still
                // places the call.
                activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
            }
            .setNegativeButton(R.string.call_sms_sms) { _, _ ->
                tracking.track("call_sms_dialog_sms")
                // The smsto: scheme opens a messaging app addressed to the number, with no message
                // body.
                activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number")))
            }
            .show()
    }
}
