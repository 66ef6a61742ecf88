package executors

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The app's shared thread pools. */
class AppExecutors(
    private val background: Executor = Executors.newSingleThreadExecutor()
) {
    fun backgroundExecutor(): Executor = background
}
