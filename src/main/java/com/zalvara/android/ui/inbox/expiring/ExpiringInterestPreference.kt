package com.zalvara.android.ui.inbox.expiring

/** The expiring-interest flags kept on the device, by [ExpiringCache] name. */
data class ExpiringInterestPreference(val values: Map<String, Any> = emptyMap())
