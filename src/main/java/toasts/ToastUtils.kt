/*
 * Shows a short toast with the message; a null context shows nothing.
 */
package toasts

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun show(context: Context?, message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}
