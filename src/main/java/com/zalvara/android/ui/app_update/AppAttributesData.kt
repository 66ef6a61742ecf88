package com.zalvara.android.ui.app_update

/** What the app reports about the device it runs on. */
data class AppAttributesData(val appVersion: String, val osVersion: String, val deviceModel: String)
