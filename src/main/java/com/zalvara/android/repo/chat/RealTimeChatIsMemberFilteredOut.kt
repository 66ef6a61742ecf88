package com.zalvara.android.repo.chat

/** The filtered-out lookup of the chat batch: whether the receiver filtered the member out. */
data class RealTimeChatIsMemberFilteredOut(val data: List<Entry>) {
    data class Entry(val receiver_filtered_out: Boolean)
}
