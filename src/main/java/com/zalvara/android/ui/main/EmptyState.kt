/*
 * Starts the notification-center action inside this app's package, with source and tab extras.
 */
package com.zalvara.android.ui.main

import android.app.Activity
import android.content.Intent

/** Opens the notification center from [activity]. */
class EmptyState(private val activity: Activity) {

    fun openNotificationCenter(source: Int, tab: Int) {
        val intent = Intent(ACTION).setPackage(activity.packageName).putExtra("source", source).putExtra("tab", tab)
        // When no activity in the package handles the action, nothing happens, rather than
        // startActivity throwing.
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }

    private companion object {
        const val ACTION = "com.zalvara.android.NOTIFICATION_CENTER"
    }
}
