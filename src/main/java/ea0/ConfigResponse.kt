package ea0

/** The error body the config endpoint answers with. */
data class ConfigResponse(val error: String?)
