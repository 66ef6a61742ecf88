package com.zalvara.android.repo.chat

/** The filtered-profile batch's answer. */
class RecentChatProfileBatchResponse
