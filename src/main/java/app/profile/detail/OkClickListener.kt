package app.profile.detail

import android.content.DialogInterface

/** Hears the block dialog's OK, told first whether misuse is to be reported too. */
interface OkClickListener : DialogInterface.OnClickListener {
    fun setReportMisuseChecked(checked: Boolean)
}
