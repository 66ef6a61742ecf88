package rum.experiment

/** The experiments of the member, by name, with their buckets. */
data class RequestDTO(val experiments: Map<String, String>)
