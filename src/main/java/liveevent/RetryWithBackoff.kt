package liveevent

import kotlinx.coroutines.delay

/** Runs [block] until it returns, waiting 1 s after the first failure and twice as long after each next one, [times] tries in all. */
suspend fun <T> retryWithBackoff(times: Int = 3, block: suspend () -> T): T {
    var wait = 1000L
    repeat(times - 1) {
        try {
            return block()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            delay(wait)
            wait *= 2
        }
    }
    return block()
}
