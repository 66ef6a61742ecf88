package app.tracking

import executors.AppExecutors

/** One destination of the app's tracked events: [AnalyticsTracker] hands it the events it can handle. */
abstract class BaseTracker(private val executors: AppExecutors) {
    abstract val trackerName: String

    abstract fun canHandle(data: Map<String, Any>): Boolean

    /** Builds this tracker's payload from [data] and sends it; false when there is nothing to send. */
    abstract fun buildAndTrack(data: Map<String, Any>): Boolean

    open fun handleFiltered(filteredMap: Map<String, Any>): Boolean {
        sendFiltered(filteredMap)
        return true
    }

    protected open fun sendFiltered(filteredMap: Map<String, Any>) {
        executors.networkIO().execute { buildAndTrack(filteredMap) }
    }
}
