/*
 * Wraps one CallState in a data class, so results compare by value.
 */
package app.voip

data class CallStateResult(val callState: CallState)
