/*
 * A RecyclerView that shows a chat's messages as plain text rows and listens for ChatListState.
 * Each state replaces the adapter's list and login, rebinds every row and scrolls to the newest
 * message. Taps on the other side's messages reach the listener set with setListener as a
 * ToolbarClickAction.
 */
package chatlist

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatMessage
import com.zalvara.android.feature.chat.presentation.chat_window.fragment.ChatActionListener
import eventstate.EventStateListener

/**
 * The chat window's messages, oldest first: the member's own at the end side, the profile's at the start; tapping
 * one of the profile's opens their profile.
 */
class ChatListView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs),
    EventStateListener<ChatListState, ChatListEvent> {
    private var listener: ChatActionListener? = null
    /**
     * The tap callback reads listener at the moment of the tap, so a listener set after
     * construction still receives taps, while taps before setListener are dropped.
     */
    private val rows = Rows { listener?.onAction(ToolbarClickAction) }

    init {
        // stackFromEnd fills the list from the bottom, so a short conversation sits at the bottom
        // edge.
        layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        adapter = rows
    }

    fun setListener(listener: ChatActionListener) {
        this.listener = listener
    }

    override fun onState(state: ChatListState) {
        rows.memberLogin = state.memberLogin
        rows.messages = state.messages
        // notifyDataSetChanged rebinds every row, because the new list is not compared with the
        // old one.
        rows.notifyDataSetChanged()
        // Scrolls to the last index, so 5 messages scroll to position 4; the scroll is skipped
        // when there are no messages.
        if (state.messages.isNotEmpty()) scrollToPosition(state.messages.size - 1)
    }

    override fun onEvent(event: ChatListEvent) = Unit

    private class Rows(private val onProfileTap: () -> Unit) : Adapter<ViewHolder>() {
        var messages: List<ChatMessage> = emptyList()
        var memberLogin = ""

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            object : ViewHolder(TextView(parent.context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }) {}

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val message = messages[position]
            (holder.itemView as TextView).apply {
                text = message.text
                val mine = message.senderLogin == memberLogin
                gravity = if (mine) Gravity.END else Gravity.START
                // The click listener is set or cleared on every bind because holders are recycled:
                // a holder that last showed the profile's message must lose its click when it
                // shows the member's own.
                setOnClickListener(if (mine) null else View.OnClickListener { onProfileTap() })
            }
        }

        override fun getItemCount() = messages.size
    }
}
