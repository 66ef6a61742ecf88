package com.zalvara.android.ui.inbox.expiring

/** What the expiring-interest feature keeps on the device. */
enum class ExpiringCache { MAIN_COACHMARK }
