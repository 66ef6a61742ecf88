package com.zalvara.android.ui.inbox.received.revamp

/** The inbox lists; the listing reads its screen by this name from the "inbox_screen" argument. */
enum class INBOX_SCREEN { RECEIVED, ACCEPTED, SENT, CONTACTS, REQUESTS, ACCEPTED_REQUESTS, FILTERED_OUT, EXPIRING, EXPIRED, DELETED }
