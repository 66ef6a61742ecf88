package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The "you and them" list: what of the member's preferences a profile matches, under [title]. */
class ProfileOptionsDialog(context: Context, title: String, options: List<String>) : AlertDialog(context) {
    init {
        setTitle(title)
        setMessage(options.joinToString("\n"))
        setButton(BUTTON_NEGATIVE, "OK") { _, _ -> }
    }
}
