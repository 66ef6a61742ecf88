/*
 * Request variant pairing a nullable contact status with a radius.
 */
package app.request.rules

data class ByContactStatus(val status: String?, override val radius: Float) : RadiusRequest(radius)
