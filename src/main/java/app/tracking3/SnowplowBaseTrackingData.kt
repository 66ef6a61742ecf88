/*
 * Holds platform, app version, device details and an optional member login for tracking.
 */
package app.tracking3

data class SnowplowBaseTrackingData(

    val platformName: String,
    val appVersionName: String,
    val deviceName: String,
    val deviceOSVersion: String,
    val memberlogin: String?

)
