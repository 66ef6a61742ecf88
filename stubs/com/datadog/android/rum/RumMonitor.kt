package com.datadog.android.rum

/**
 * Stand-in for the Datadog RUM SDK's RumMonitor (the SDK is not served here): keeps the errors the
 * app reports, which the SDK would send to Datadog.
 */
class RumMonitor {
    class Error(val message: String, val source: RumErrorSource, val throwable: Throwable?, val attributes: Map<String, Any?>)

    val errors: MutableList<Error> = java.util.Collections.synchronizedList(ArrayList())

    fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>) {
        errors += Error(message, source, throwable, attributes)
    }
}
