package result

import da0.ApiError

/** The outcome of a suspending API call. */
sealed class ApiResult<out T>

data class ApiSuccess<out T>(val data: T) : ApiResult<T>()

data class ApiFailure(
    val error: ApiError? = null,
    val httpCode: Int? = null,
    val cause: Throwable? = null
) : ApiResult<Nothing>()
