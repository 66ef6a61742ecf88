package com.zalvara.android.data.preference

/** Whether the logged-in member is premium: the stored premium status is exactly "true". */
fun IPreferenceHelper.isMemberPremium(): Boolean = "true" == getMemberInfo().premiumStatus
