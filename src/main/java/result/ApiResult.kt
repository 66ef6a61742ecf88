package result

import com.zalvara.kmm.core.data.network.model.AppServerError
import da0.ApiError as CallError

/** The outcome of a suspending API call. */
sealed class ApiResult<out T> {
    open val errorMessage: String? get() = null

    /** A success with its data transformed by [transform]; an error or failure as it is. */
    fun <R> map(transform: (T) -> R): ApiResult<R> = when (this) {
        is ApiSuccess -> ApiSuccess(transform(data))
        is ApiFailure -> this
        is ApiError -> this
    }
}

data class ApiSuccess<out T>(val data: T) : ApiResult<T>() {
    val body: T get() = data
}

data class ApiFailure(
    val error: CallError? = null,
    val httpCode: Int? = null,
    val cause: Throwable? = null,
    override val errorMessage: String? = null
) : ApiResult<Nothing>()

/** A client error the server explained in its error body. */
data class ApiError(val statusCode: Int, val errorBody: AppServerError?, val message: String?) : ApiResult<Nothing>() {
    override val errorMessage: String? get() = message
}
