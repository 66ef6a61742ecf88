package app.profile.detail

import android.content.DialogInterface

/** Hears the block dialog's OK: [onConfirm] says whether misuse is to be reported too. */
abstract class OkClickListener : DialogInterface.OnClickListener {
    private var reportMisuseChecked = false

    fun setReportMisuseChecked(checked: Boolean) {
        reportMisuseChecked = checked
    }

    override fun onClick(dialog: DialogInterface, which: Int) = onConfirm(reportMisuseChecked)

    abstract fun onConfirm(reportMisuse: Boolean)
}
