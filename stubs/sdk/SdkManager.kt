package sdk

/**
 * Stands in for the live video-call SDK's manager (a vendor SDK, not served): keeps which app it was set up
 * for; places no calls.
 */
class SdkManager {
    var initializedFor: String? = null
        private set

    fun initialize(appName: String) {
        initializedFor = appName
    }

    fun logout() {
        initializedFor = null
    }
}
