package com.zalvara.android.ui.inbox.expiring

class ExpiringInterestPreference
