package media

import com.zalvara.android.tracking.TrackableEvent

/** What a media prompt tracks: its event type, the action names of its three sources, and where it was shown. */
data class MediaSelectorConfig(
    val eventType: TrackableEvent,
    val facebookAction: String,
    val galleryAction: String,
    val cameraAction: String,
    val eventRef: String,
    val trigger: String
)
