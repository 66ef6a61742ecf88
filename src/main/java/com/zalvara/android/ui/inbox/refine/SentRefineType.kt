package com.zalvara.android.ui.inbox.refine

/** The sent list's refine choices: all, or only those the other side has or has not viewed. */
enum class SentRefineType { all, viewed, not_viewed }
