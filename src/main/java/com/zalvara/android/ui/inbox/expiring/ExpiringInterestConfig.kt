package com.zalvara.android.ui.inbox.expiring

/** Days an interest waits for an answer before it expires. */
data class ExpiringInterestConfig(val expiryDays: Int)
