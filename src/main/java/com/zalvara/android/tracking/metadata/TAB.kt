package com.zalvara.android.tracking.metadata

/** The tab of the main screen a tracked event happened under. */
enum class TAB { MATCHES, INVITATIONS }
