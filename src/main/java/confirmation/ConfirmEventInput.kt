/*
 * Carries only the live event id, which goes into the opt-in path.
 */
package confirmation

data class ConfirmEventInput(val eventId: Int)
