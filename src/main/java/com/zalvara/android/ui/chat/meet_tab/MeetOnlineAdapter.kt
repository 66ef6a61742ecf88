package com.zalvara.android.ui.chat.meet_tab

import androidx.recyclerview.widget.DiffUtil
import dq.JourneyItem
import items.DisplayableItem

object MeetOnlineAdapter {
    /** Journey rows are the same row when their keys match; other rows only when equal. */
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DisplayableItem>() {
        override fun areItemsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem) =
            if (oldItem is JourneyItem && newItem is JourneyItem) oldItem.key() == newItem.key() else oldItem == newItem

        override fun areContentsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem) = oldItem == newItem
    }
}
