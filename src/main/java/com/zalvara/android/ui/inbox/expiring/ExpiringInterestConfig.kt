package com.zalvara.android.ui.inbox.expiring

/** The expiring-interest settings the server gives. */
class ExpiringInterestConfig
