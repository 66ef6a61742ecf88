package com.datadog.android.rum

/**
 * Stand-in for the Datadog RUM SDK's GlobalRum (the SDK is not served here): keeps the global
 * attributes the app adds, which the SDK would attach to every RUM event it sends, and hands out the
 * RUM monitor.
 */
object GlobalRum {
    val attributes: MutableMap<String, Any?> = java.util.Collections.synchronizedMap(LinkedHashMap())

    fun addAttribute(key: String, value: Any?) {
        attributes[key] = value
    }

    private val monitor = RumMonitor()

    fun get(): RumMonitor = monitor
}
