package com.zalvara.android.feature.chat.presentation.active_chat.fragment

import com.patelshaadi.android.R
import com.zalvara.android.feature.chat.presentation.recent_chat.fragment.ChatListFragment
import com.zalvara.android.feature.chat.presentation.recent_chat.viewmodel.ChatListViewModel

/** The chat tab's online sub-tab: the member's connections who are online, with their profile info. */
class ActiveChatFragment : ChatListFragment() {
    override val emptyText = R.string.active_chat_empty

    override val rowsShowMessages = false

    override fun profiles(viewModel: ChatListViewModel) = viewModel.onlineConnections
}
