package textwatch

import android.os.Handler
import android.os.Looper
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/** Tells [onChange] whether the text is empty once typing has paused for [delayMs]. */
fun EditText.observeTextChangeWithDebounce(delayMs: Long = 300, onChange: (Boolean) -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    doAfterTextChanged { text ->
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ onChange(text.isNullOrEmpty()) }, delayMs)
    }
}
