/*
 * Builds the confirmation dialog for blocking a profile and the parameter maps sent for block and
 * report-misuse actions. createBlockDialog inflates a layout holding a report-misuse checkbox and
 * routes OK through onOkClicked, which hands the checkbox state to the OkClickListener before its
 * click runs. The dialog comes back as an unshown builder, so the caller decides when to create
 * and show it.
 */
package app.profile.detail

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager

object BlockDialogBuilder {

    // Common parameter builder
    private fun buildReportParams(
        input: ReportMisuseInput,
        fromAction: String,
    ): Map<String, String> = mapOf(
        "profile_name" to input.profileName,
        "from_action" to fromAction,
        "block_misuse_status" to "report_misuse",
    )

    private fun onOkClicked(
        okClickListener: OkClickListener,
        chkMisuse: CheckBox,
        di: DialogInterface,
        i: Int,
    ) {
        okClickListener.setReportMisuseChecked(chkMisuse.isChecked)
        okClickListener.onClick(di, i)
    }

    fun createBlockDialog(
        activity: Context,
        cancelProfileListener: DialogInterface.OnClickListener?,
        okClickListener: OkClickListener,
    ): AlertDialog.Builder {
        val alertDialogBuilder = AlertDialog.Builder(activity, R.style.MyDialog)
        val factory = LayoutInflater.from(activity)
        val deleteDialogView = factory.inflate(R.layout.block_dialog, null, true)

        val himHer = PreferenceManager.getHimHerPartner(activity)
        alertDialogBuilder.setTitle("Are you sure you want to Block $himHer?")
        alertDialogBuilder.setView(deleteDialogView)

        val chkMisuse = deleteDialogView.findViewById<CheckBox>(R.id.chk_report_misuse)

        alertDialogBuilder.setNegativeButton("CANCEL", cancelProfileListener)
        // The lambda keeps the checkbox view and reads its state only when OK is pressed, not when
        // the dialog is built.
        alertDialogBuilder.setPositiveButton("OK") { di, i -> onOkClicked(okClickListener, chkMisuse, di, i) }

        return alertDialogBuilder
    }

    // Block member parameter builder
    fun getBlockParams(input: ReportMisuseInput): Map<String, String> = buildReportParams(input, "block")

    // Report misuse parameter builder
    fun getReportMisuseParams(input: ReportMisuseInput): Map<String, String> =
        buildReportParams(input, "report_misuse")
}
