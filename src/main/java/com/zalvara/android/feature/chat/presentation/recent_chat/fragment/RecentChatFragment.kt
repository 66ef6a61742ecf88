package com.zalvara.android.feature.chat.presentation.recent_chat.fragment

import com.patelshaadi.android.R
import com.zalvara.android.feature.chat.presentation.recent_chat.viewmodel.ChatListViewModel

/** The chat tab's recent sub-tab: the member's conversations, newest first, with their last messages. */
open class RecentChatFragment : ChatListFragment() {
    override val emptyText = R.string.recent_chat_empty

    override fun profiles(viewModel: ChatListViewModel) = viewModel.recentChats
}
