package g40

/** Builds the photo-upload tracking event: what was done, and from which source. */
class PhotoUploadTracker {
    fun buildEvent(name: String, source: String): Map<String, Any?> = mapOf("event_name" to name, "source" to source)
}
