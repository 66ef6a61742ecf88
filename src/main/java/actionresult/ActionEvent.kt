package actionresult

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.zalvara.android.data.retrofitwrapper.Resource

/** Tells the member, after [delayMs], the message an action's result carries (a refusal or failure). */
object ActionEvent {
    fun showResult(context: Context?, state: Resource<*>, delayMs: Long) {
        val message = state.errorModel?.message ?: state.message
        if (context == null || message.isNullOrBlank()) return
        Handler(Looper.getMainLooper()).postDelayed({ Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }, delayMs)
    }
}
