package chat

import android.content.Context
import android.content.Intent
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity
import com.zalvara.android.utils.extensions.toBundle

/** Opens the chat window with a profile; the data carries the chat window's extras. */
object ChatNavigator {
    fun openChat(context: Context, data: Map<String, Any?>, newTask: Boolean) {
        val intent = Intent(context, PrivateChatActivity::class.java).putExtras(data.toBundle())
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
