/*
 * URL-encodes as UTF-8; the extension first turns null into an empty string and trims.
 */
package app.registration.util

import java.net.URLEncoder

object StringEncoder {
    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}

fun String?.sanitizeAndEncode(): String = StringEncoder.encode(orEmpty().trim())
