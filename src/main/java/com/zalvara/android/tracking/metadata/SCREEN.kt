package com.zalvara.android.tracking.metadata

/** The screen a tracked event happened on. */
enum class SCREEN { CHAT, LISTING, MORE_MATCHES, DR, ZALVARA_LIVE_CALL_LOG, SEARCH, PROFILE, PROFILE_PHOTO, INBOX_EXPIRING, INBOX }
