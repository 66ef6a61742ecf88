package com.zalvara.android.tracking.metadata

/** The screen a tracked event happened on. */
enum class SCREEN { CHAT, LISTING, DR, PROFILE }
