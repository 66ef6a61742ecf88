package com.zalvara.android.data.preference

/** Whether the logged-in member is premium: the stored premium status is exactly "true". */
fun IPreferenceHelper.isMemberPremium(): Boolean = "true" == getMemberInfo().premiumStatus

/** The logged-in member's membership: "Premium" or "Free". */
fun IPreferenceHelper.getMembershipType(): String = if (isMemberPremium()) "Premium" else "Free"
