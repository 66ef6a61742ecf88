/*
 * Contract for reporting whether a reason has already been submitted for an event id.
 */
package bratevex

interface ReasonChecker {
    fun checkReasonSubmitted(eventId: Int): ResponseDTO
}
