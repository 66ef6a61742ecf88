/*
 * Sealed base class that lets rules match every radius-carrying variant exhaustively.
 */
package app.request.rules

sealed class RadiusRequest(open val radius: Float)
