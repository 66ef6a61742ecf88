package rum.experiment

/**
 * Carries the accepted experiment keys; the set is private.
 */
data class ResponseDTO(private val acceptedKeys: Set<String>)
