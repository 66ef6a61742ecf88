/*
 * Carries one flag telling whether a reason has been submitted.
 */
package bratevex

data class ResponseDTO(val hasSubmitted: Boolean)
