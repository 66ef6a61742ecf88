/*
 * Bundles the executors the app passes around. Each defaults to a newly made pool, and callers can
 * pass others through the constructor.
 */
package executors

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The app's shared thread pools, and the main thread as an executor. */
class AppExecutors(
    private val background: Executor = Executors.newSingleThreadExecutor(),
    private val network: Executor = Executors.newFixedThreadPool(3),
    private val disk: Executor = Executors.newSingleThreadExecutor(),
    val relationshipIO: Executor = Executors.newSingleThreadExecutor(),
    private val main: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
) {
    fun backgroundExecutor(): Executor = background

    fun networkIO(): Executor = network

    fun diskIO(): Executor = disk

    // Posts each task to the main looper, so it runs later even when submitted from the main
    // thread.
    fun mainThread(): Executor = main
}
