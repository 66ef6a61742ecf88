/*
 * Converts plain Kotlin values into kotlinx JSON elements, recursing through maps and iterables
 * and turning map keys into strings with toString.
 */
package json

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * JsonElement is checked before Map and Iterable, so an existing JsonObject or JsonArray passes
 * through unchanged instead of being rebuilt.
 */
fun Any?.toJsonElement(): JsonElement = when (this) {
    // Null, including a null map value or list element, becomes JsonNull.
    null -> JsonNull
    is JsonElement -> this
    is Map<*, *> -> JsonObject(entries.associate { (k, v) -> k.toString() to v.toJsonElement() })
    is Iterable<*> -> JsonArray(map { it.toJsonElement() })
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    else -> JsonPrimitive(toString())
}
