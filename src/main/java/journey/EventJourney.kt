package journey

import java.io.Serializable

/**
 * Where a screen was reached from: the source, referrer and location that its tracking events
 * carry. Travels between screens in their intents and arguments.
 */
data class EventJourney(
    val source: String = "",
    val ref: String = "",
    val loc: String = ""
) : Serializable {
    fun asMap(): Map<String, String> = mapOf("source" to source, "evt_ref" to ref, "evt_loc" to loc)
}
