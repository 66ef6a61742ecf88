package da0

/** What went wrong in a failed call, as an [ErrorMapper] code. */
data class ApiError(val code: Int? = null)
