/*
 * Forwards throwables that a Glide executor could not handle to the global RUM monitor, recorded
 * as errors whose source is SOURCE.
 */
package glide

import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumErrorSource
import com.bumptech.glide.load.engine.executor.GlideExecutor.UncaughtThrowableStrategy

class GlideRumErrorHandler(private val name: String): UncaughtThrowableStrategy {

    override fun handle(e: Throwable?) {
        // A null throwable has nothing to report, so it is dropped before RUM is touched.
        if (e == null)
            return
        // The name is placed in the message, for example "disk" gives "Glide disk error"; no
        // attributes are attached.
        GlobalRum.get().addError("Glide $name error", RumErrorSource.SOURCE, e, emptyMap())
    }
}
