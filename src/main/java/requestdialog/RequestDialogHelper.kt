package requestdialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.profile.detail.ShowRequestState

/** Tells the member how a request they made of a profile went. */
object RequestDialogHelper {
    fun show(activity: Activity, state: ShowRequestState) {
        AlertDialog.Builder(activity).setTitle(state.title).setMessage(state.message).setPositiveButton(android.R.string.ok, null).show()
    }
}
