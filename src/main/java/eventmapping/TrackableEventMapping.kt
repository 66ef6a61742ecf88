package eventmapping

import com.zalvara.android.tracking.TrackableEvent

/** The event's "event_type" as a [TrackableEvent]; UNKNOWN when it is missing or not one. */
fun Map<String, Any>.toTrackableEvent(): TrackableEvent =
    TrackableEvent.values().firstOrNull { it.name == this["event_type"]?.toString() } ?: TrackableEvent.UNKNOWN
