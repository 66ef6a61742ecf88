package analytics

import android.content.Intent

/** Tracks app launches that came through a deep link. */
class DeeplinkAppLaunchTracking(private val trackerManager: TrackerManager) {

    operator fun invoke(params: Map<String, String>) {
        trackerManager.track(params)
    }

    companion object {
        /**
         * The launch parameters of a deep-link intent: the screen it opened and the link's query
         * parameters. Null when the intent is not a deep link.
         */
        fun getTrackingParams(intent: Intent?, screen: String): Map<String, String>? {
            val data = intent?.data ?: return null
            if (intent.action != Intent.ACTION_VIEW) return null
            val map = HashMap<String, String>()
            for (name in data.queryParameterNames) {
                map[name] = data.getQueryParameter(name).orEmpty()
            }
            map["event_type"] = "deeplink_app_launch"
            map["screen"] = screen
            map["path"] = data.path.orEmpty()
            return map
        }
    }
}
