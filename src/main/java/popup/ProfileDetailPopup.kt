/*
 * Shows an alert dialog titled with the horoscope title string filled in with userName; its OK
 * button has no listener, so tapping it only dismisses the dialog.
 */
package popup

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.Horoscope

/** A profile's horoscope over its page, under [userName]'s name. */
class ProfileDetailPopup(private val activity: Activity, private val horoscope: Horoscope, private val userName: String) {
    fun show() {
        AlertDialog.Builder(activity).setTitle(activity.getString(R.string.profile_page_horoscope_title, userName))
            .setPositiveButton(android.R.string.ok, null).show()
    }
}
