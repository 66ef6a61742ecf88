package com.datadog.android.rum

/** Stand-in for the Datadog RUM SDK's RumErrorSource (the SDK is not served here): where an error came from. */
enum class RumErrorSource { SOURCE }
