package actionevent

import actionmessage.MessageEvent
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Shows a profile action's result message as a toast once the pager's app bar has settled ([delay] ms). */
object ActionEventHandler {
    fun handle(context: Context?, event: MessageEvent, delay: Int) {
        val appContext = context?.applicationContext ?: return
        if (event.message.isBlank()) return
        Handler(Looper.getMainLooper()).postDelayed({
            Toast.makeText(appContext, event.message, Toast.LENGTH_SHORT).show()
        }, delay.toLong())
    }
}
