package executors

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The app's shared thread pools. */
class AppExecutors(
    private val background: Executor = Executors.newSingleThreadExecutor(),
    private val network: Executor = Executors.newFixedThreadPool(3)
) {
    fun backgroundExecutor(): Executor = background

    fun networkIO(): Executor = network
}
