/*
 * Shows a plain alert naming the new match, with one OK button that just closes it.
 */
package itsamatch

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.patelshaadi.android.R
import com.zalvara.android.ui.matches.revamp.data.ShowFreeItsAMatch

/** Celebrates a free member's new match. */
object ItsAMatchDialogUpdated {
    fun show(activity: Activity?, state: ShowFreeItsAMatch) {
        // A null or finishing activity gets no dialog, since it has no window left to show one in.
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity).setTitle(R.string.its_a_match_title)
            .setMessage(activity.getString(R.string.its_a_match_message, state.profile.displayName))
            .setPositiveButton(android.R.string.ok, null).show()
    }
}
