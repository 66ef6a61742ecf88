package com.zalvara.android.feature.chat.presentation.recent_chat.fragment

import com.patelshaadi.android.R

/** The recent sub-tab in its updated look, for experiment bucket B. */
class RecentChatUpdatedFragment : RecentChatFragment() {
    override val rowLayout = R.layout.view_profile_chat_list_item_v2
}
