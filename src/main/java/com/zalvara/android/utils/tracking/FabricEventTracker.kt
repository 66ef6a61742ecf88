package com.zalvara.android.utils.tracking

import android.content.Context
import androidx.core.os.bundleOf

/** Reports an app event with its attributes to the crash reporter's event log, through the app's tracking. */
object FabricEventTracker {
    fun track(eventName: String, attributes: HashMap<String, String>, context: Context?) {
        FirebaseTracking.trackEvent(eventName, bundleOf(*attributes.toList().toTypedArray()))
    }
}
