/*
 * Checks GlideRumErrorHandler as Glide's uncaught-throwable strategy. A throwable from a job on a
 * source executor is reported once to the RUM errors with message "Glide source error", source
 * SOURCE and the same throwable instance, while handle(null) reports nothing. The error list is
 * cleared first so only this test's reports are counted.
 */
package glide

import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumErrorSource
import com.zalvara.android.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlideRumErrorHandlerTest {

    @Test
    fun aFailedGlideJobIsReportedToRumAndANullOneIsDropped() {
        val errors = GlobalRum.get().errors
        errors.clear()
        val failure = IllegalStateException("decode failed")
        val executor = GlideExecutor.newSourceBuilder()
            .setUncaughtThrowableStrategy(GlideRumErrorHandler("source")).build()
        // The throwable escapes a job on the executor's thread, where the handler set on the
        // builder receives it.
        executor.execute { throw failure }
        GlideRumErrorHandler("disk").handle(null)
        awaitMain { errors.isNotEmpty() }
        // single() also shows that the null passed to the disk handler added no entry.
        val error = errors.single()
        assertEquals("Glide source error", error.message)
        assertEquals(RumErrorSource.SOURCE, error.source)
        assertSame(failure, error.throwable)
    }
}
