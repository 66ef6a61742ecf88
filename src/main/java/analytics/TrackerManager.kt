package analytics

import timber.log.Timber

/** Sends tracked events; each event is a map of its parameters. */
class TrackerManager {

    fun track(params: Map<String, String>) {
        Timber.tag("Tracking").i("event %s", params)
    }
}
