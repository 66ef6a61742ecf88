package app.photostatus

/** The member's photo status as the preferences hold it. */
data class PhotoStatus(val status: String) : PhotoStatusResult()
