package com.zalvara.android.utils

import android.app.Activity
import android.content.Intent
import com.zalvara.android.data.preference.PreferenceUtil

object DeepLinkHelper {

    /** Keeps the link a screen was opened with, so the main screen can still act on it later. */
    @JvmStatic
    fun handleDeepLinking(intent: Intent?, activity: Activity) {
        val data = intent?.data ?: return
        if (intent.action == Intent.ACTION_VIEW) {
            PreferenceUtil.getInstance(activity).setPreference("last_deeplink", data.toString())
        }
    }
}
