package profileui

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.patelshaadi.android.R

interface MeetDialogListener {
    fun onResult(confirmed: Boolean)
}

/** Asks the member to confirm a meet call with [name] (or the profile), telling [listener] the answer. */
object MeetDialogs {
    fun create(context: Context, name: String?, listener: MeetDialogListener): Dialog = AlertDialog.Builder(context)
        .setTitle(name ?: context.getString(R.string.meet_dialog_title))
        .setMessage(R.string.meet_dialog_message)
        .setPositiveButton(R.string.meet_dialog_call) { _, _ -> listener.onResult(true) }
        .setNegativeButton(R.string.meet_dialog_cancel) { _, _ -> listener.onResult(false) }
        .create()
}
