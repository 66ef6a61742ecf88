/*
 * Shows one chat sub-tab as a list of profile ids. The ids come from a ChatListViewModel LiveData
 * that each subclass picks in profiles(). Each emission sets the spinner, the whole row list and
 * an error or empty message. Each row gets its own ProfileChatListItemViewModel, keyed by profile
 * id in this fragment's ViewModelStore. Its state fills the row, and its one-shot events open a
 * chat, open the profile detail screen or start a call. Injection runs in onCreateView, before
 * onViewCreated reads the injected fields.
 */
package com.zalvara.android.feature.chat.presentation.recent_chat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.di3.InjectorHolder
import android.content.Intent
import app.profilechat.viewmodel.OpenChatEvent
import app.profilechat.viewmodel.OpenChatWithFlagEvent
import app.profilechat.viewmodel.ProfileChatListItemEvent
import app.profilechat.viewmodel.ProfileChatListItemState
import app.profilechat.viewmodel.ProfileListEvent
import app.profilechat.viewmodel.StartCallEvent
import com.zalvara.android.ui.chat.meet.GetProfilesForCall
import com.zalvara.android.ui.chat.meet.IZalvaraMeetRepo
import com.zalvara.android.ui.chat.meet.receivers.CallType
import com.zalvara.android.ui.matches.revamp.ProfileListContainerFragment
import com.zalvara.android.ui.profile.detail.ProfileDetailActivity3
import com.zalvara.android.ui.chat.meet.utils.ZalvaraMeetPermissionHandler
import meetcall.MeetCallHelper
import permissions.PermissionHelper
import meetstate.MeetCallState
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity
import com.zalvara.android.utils.extensions.toBundle
import app.profilechat.viewmodel.ProfileChatListItemViewModel
import app.profilechat.viewmodel.ProfileInfoState
import app.profilechat.viewmodel.ProfileMessageState
import app.profilechat.viewmodel.ProfileUnreadState
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.chat.presentation.recent_chat.viewmodel.ChatListViewModel
import com.zalvara.android.ui.base.BaseFragment
import javax.inject.Inject
import journey.EventJourney

/** A chat sub-tab's list of profiles, each row shown by its own ProfileChatListItemViewModel. */
abstract class ChatListFragment : BaseFragment() {

    /**
     * Builds both the list view model and every row's view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var zalvaraMeetRepo: IZalvaraMeetRepo

    /**
     * String resource shown only when a successful load returns no ids.
     */
    protected abstract val emptyText: Int

    /** False shows each profile's info rather than its last message. */
    protected open val rowsShowMessages = true

    /**
     * Any replacement layout must still hold the name, text, detail and call views that RowHolder
     * looks up.
     */
    protected open val rowLayout = R.layout.view_profile_chat_list_item

    /**
     * Each emission replaces the whole row list. It does not merge with the previous one.
     */
    protected abstract fun profiles(viewModel: ChatListViewModel): LiveData<Resource<List<String>>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before onViewCreated, where the lateinit factory is first read.
        InjectorHolder.injector.inject(this)
        return inflater.inflate(R.layout.fragment_recent_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = view.findViewById<View>(R.id.progress)
        val message = view.findViewById<TextView>(R.id.message)
        val adapter = RowAdapter()
        view.findViewById<RecyclerView>(R.id.chat_list).adapter = adapter
        // Scoped to this fragment, so the loaded list survives a configuration change without a
        // new fetch.
        profiles(ViewModelProvider(this, viewModelFactory).get(ChatListViewModel::class.java)).observe(viewLifecycleOwner) {
            progress.isVisible = it.status == Status.LOADING
            // Loading and error emissions usually carry null data, which clears the rows.
            adapter.ids = it.data.orEmpty()
            // LOADING shows no message. ERROR or UNSUCCESSFUL shows the error text. SUCCESS with
            // zero ids shows emptyText, and SUCCESS with ids shows nothing.
            message.text = when {
                it.status == Status.LOADING -> null
                it.status != Status.SUCCESS -> getString(R.string.chat_list_error)
                adapter.ids.isEmpty() -> getString(emptyText)
                else -> null
            }
            // TextView stores null text as empty, so the view hides whenever the branch above gave
            // null.
            message.isVisible = message.text.isNotEmpty()
        }
    }

    private inner class RowAdapter : RecyclerView.Adapter<RowHolder>() {
        var ids: List<String> = emptyList()
            set(value) {
                field = value
                // Rebinds every visible row. There is no diffing between the old and new lists.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(LayoutInflater.from(parent.context).inflate(rowLayout, parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) = holder.bind(ids[position])

        override fun getItemCount() = ids.size
    }

    /**
     * Each holder observes its current row's state itself, so updates land only in the view that
     * shows that profile.
     */
    private inner class RowHolder(view: View) : RecyclerView.ViewHolder(view), Observer<ProfileChatListItemState> {
        private val name = view.findViewById<TextView>(R.id.name)
        private val text = view.findViewById<TextView>(R.id.text)
        private val detail = view.findViewById<TextView>(R.id.detail)
        private val call = view.findViewById<View>(R.id.call)
        /**
         * The view model of the id this holder shows now. It is swapped on every bind.
         */
        private var row: ProfileChatListItemViewModel? = null

        fun bind(id: String) {
            // A recycled holder must stop listening to the profile it showed before. Otherwise
            // that profile's updates would overwrite this row.
            row?.state?.removeObserver(this)
            // Drops every event observer that viewLifecycleOwner holds on the old row's LiveData.
            row?.event?.removeObservers(viewLifecycleOwner)
            // Keyed by profile id, so binding the same id again, after scrolling away, returns the
            // same instance and its loaded state. Ids A and B get two separate view models.
            row = ViewModelProvider(this@ChatListFragment, viewModelFactory).get(id, ProfileChatListItemViewModel::class.java).apply {
                // Copied on every bind, so rowsShowMessages decides between message rows and info
                // rows.
                isActive = rowsShowMessages
                eventJourney = EventJourney(source = this@ChatListFragment.javaClass.simpleName)
                setProfileId(id)
                state.observe(viewLifecycleOwner, this@RowHolder)
                // Null values come from the clearing in openChat and are skipped.
                event.observe(viewLifecycleOwner) { it?.let(::openChat) }
            }
            itemView.setOnClickListener { row?.onOpenChat() }
            name.setOnClickListener { row?.onOpenProfileList() }
        }

        private fun openChat(event: ProfileChatListItemEvent) {
            // LiveData hands its last value to each new observer. Clearing it stops a rebind from
            // replaying the same navigation.
            row?.event?.value = null
            val data = when (event) {
                is OpenChatEvent -> event.data
                is OpenChatWithFlagEvent -> event.data
                is ProfileListEvent -> return startActivity(Intent(requireContext(), ProfileDetailActivity3::class.java)
                    .putExtra("static", event.data["static"] as Boolean)
                    .putStringArrayListExtra("profiles", ArrayList(event.data["profiles"] as List<String>)))
                is StartCallEvent -> {
                    // Every call type other than Video is placed as voice.
                    val type = if (event.params.callType == CallType.Video) "video" else "voice"
                    val call = MeetCallState(event.params.memberlogin, type, true)
                    // Without camera and microphone the member is asked for them, and taps the call again once granted.
                    return MeetCallHelper.startCall(this@ChatListFragment, call, GetProfilesForCall(), zalvaraMeetRepo, type, {}, {}, {}) {
                        ZalvaraMeetPermissionHandler.requestSdkPermissions(PermissionHelper(requireActivity()), ProfileListContainerFragment.PermissionCallback())
                    }
                }
                else -> return
            }
            // Both chat event kinds open the private chat with the event's data as extras.
            startActivity(Intent(requireContext(), PrivateChatActivity::class.java).putExtras(data.toBundle()))
        }

        /**
         * Runs for each new state and refills the whole row.
         */
        override fun onChanged(state: ProfileChatListItemState) {
            name.text = state.fullName
            // Message and unread rows show the last message, and info rows show age and city. Any
            // other state clears the line.
            text.text = when (state) {
                is ProfileMessageState -> state.message
                is ProfileUnreadState -> state.message
                is ProfileInfoState -> state.ageAndCity
                else -> null
            }
            // An unread row with a count of 3 shows chat_row_unread filled with 3. A count of 0
            // falls back to the chat status name, as do all states other than a message or unread
            // state.
            detail.text = when (state) {
                is ProfileMessageState -> state.status.name
                is ProfileUnreadState -> if (state.unreadMessagesCount > 0) getString(R.string.chat_row_unread, state.unreadMessagesCount) else state.chatStatus.name
                else -> state.chatStatus.name
            }
            call.isVisible = state.showCallIcon
            // Reset on each state, so a tap uses the latest iconType. Video goes through
            // startVideoCall, and every other type goes to startCall.
            call.setOnClickListener { if (state.iconType == CallType.Video) row?.startVideoCall() else row?.startCall(state.iconType) }
        }
    }
}
