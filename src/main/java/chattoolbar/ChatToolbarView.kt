/*
 * Renders a ChatToolbarUiState into the action bar and its menu: onState sets the title, subtitle
 * and logo, and bindMenu hands over the menu. Both call showActions, so the items end up correct
 * whichever of the two comes first. Each menu item is tied to an action string and is visible only
 * when the state lists that string, or its time-mismatch form, which takes its place. A tap turns
 * the string into a ChatAction for the listener.
 */
package chattoolbar

import android.graphics.drawable.Drawable
import android.view.Menu
import androidx.appcompat.app.ActionBar
import app.chat.toolbar.ChatToolbarUiState
import chatlist.CannotMeetAction
import chatlist.ChatAction
import chatlist.MeetTypeAction
import chatlist.ReportAction
import chatlist.ToolbarClickAction
import chatlist.ViewContactAction
import chatlist.ViewProfileAction
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.patelshaadi.android.R
import com.zalvara.android.ui.chat.meet.receivers.CallType
import com.zalvara.android.feature.chat.presentation.chat_window.fragment.ChatActionListener
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import contract.ChatToolbarEvent
import eventstate.EventStateListener
import java.lang.ref.WeakReference

/**
 * The chat window's action bar: the profile's name and last online time as its title, and the menu items of the
 * state's actions, each passed to the listener as a chat action.
 */
class ChatToolbarView(
    private val actionBar: WeakReference<ActionBar?>,
    private val glide: RequestManager,
    private val revampBucket: ExperimentBucket
) : EventStateListener<ChatToolbarUiState, ChatToolbarEvent> {
    private var listener: ChatActionListener? = null
    private var menu: Menu? = null
    private var state: ChatToolbarUiState? = null

    fun setListener(listener: ChatActionListener) {
        this.listener = listener
    }

    override fun onState(state: ChatToolbarUiState) {
        this.state = state
        // The action bar is held weakly, so each use goes through get() and does nothing once the
        // bar is gone.
        actionBar.get()?.apply {
            title = state.displayName
            // Bucket B shows city and profession joined by a comma, leaving out null ones, so a
            // profile with only a city shows just the city; other buckets show last online.
            subtitle = if (revampBucket == ExperimentBucket.B) listOfNotNull(state.city, state.profession).joinToString(", ")
                else state.lastOnline
        }
        state.displayPicture?.let { picture ->
            glide.load(picture).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    actionBar.get()?.setLogo(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
        }
        showActions()
    }

    override fun onEvent(event: ChatToolbarEvent) = Unit

    fun bindMenu(menu: Menu) {
        this.menu = menu
        showActions()
    }

    private fun showActions() {
        // Without a state the action list is empty and every item is hidden; without a menu
        // nothing can be updated yet, so the work waits for bindMenu.
        val actions = state?.actions.orEmpty()
        val menu = menu ?: return
        // For each item the time-mismatch form wins when the state lists it: with
        // "video_call_time_mismatch" in actions, the video item stays visible but reports a
        // CannotMeetAction instead.
        ITEMS.forEach { (id, action) ->
            val shown = "${action}_time_mismatch".takeIf { it in actions } ?: action
            menu.findItem(id)?.apply {
                isVisible = shown in actions
                setOnMenuItemClickListener {
                    // A video or voice call tap first sends MeetTypeAction with "video" or
                    // "voice", then the mapped action; whether the click counts as handled is what
                    // the listener returns, or false when there is no listener.
                    if (shown == "video_call" || shown == "voice_call") listener?.onAction(MeetTypeAction(shown.substringBefore('_')))
                    listener?.onAction(toAction(shown)) ?: false
                }
            }
        }
    }

    /**
     * Call items map to ViewProfileAction, "block" maps to ReportAction, and anything unlisted,
     * such as "open_profile_detail", maps to ToolbarClickAction. A mismatch string can be shown
     * only when the stored state listed it, so state is set when this branch runs.
     */
    private fun toAction(action: String): ChatAction = when (action) {
        "video_call", "voice_call" -> ViewProfileAction
        "viewContact" -> ViewContactAction
        "block" -> ReportAction
        "video_call_time_mismatch", "voice_call_time_mismatch" -> state!!.let {
            CannotMeetAction(it.displayName, it.gender, if (action.startsWith("video")) CallType.Video else CallType.Voice)
        }
        else -> ToolbarClickAction
    }

    /** Drops the views so a destroyed window is not kept. */
    fun release() {
        // After release, onState still updates the action bar, but showActions returns early and
        // taps on items already set up reach no listener and return false.
        menu = null
        listener = null
    }

    private companion object {
        /**
         * Pairs each menu item id with the action string the state uses to list it.
         */
        val ITEMS = listOf(R.id.action_video_call to "video_call", R.id.action_voice_call to "voice_call",
            R.id.action_view_contact to "viewContact", R.id.action_report to "block", R.id.action_view_profile to "open_profile_detail")
    }
}
