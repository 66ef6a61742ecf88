/*
 * Request variant pairing a fromReg flag with a radius.
 */
package app.request.rules

data class IfNotFromReg(val fromReg: Boolean, override val radius: Float) : RadiusRequest(radius)
