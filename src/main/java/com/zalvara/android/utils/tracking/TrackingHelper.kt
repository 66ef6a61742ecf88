/*
 * Logs screen names under the "Tracking" tag and gives Java-callable static access to the
 * application context for code that has no Context.
 */
package com.zalvara.android.utils.tracking

import android.content.Context
import com.zalvara.android.MyApplication
import timber.log.Timber

object TrackingHelper {

    /** Screens named in the logs. */
    enum class SCREENLOGGER { MYPHOTOS, MY_MATCHES, NEW_MATCHES }

    @JvmStatic
    fun setCustomScreenLogName(logger: SCREENLOGGER) {
        Timber.tag("Tracking").i("screen_log %s", logger)
    }

    @JvmStatic
    fun getAppilicationContext(): Context = MyApplication.getAppContext()
}
