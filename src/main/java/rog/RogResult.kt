package rog

/** The state of the review-overview request. */
sealed class RogResult<out T> {
    class Loading<T> : RogResult<T>()
    data class Success<T>(val data: T?) : RogResult<T>()
    data class Error<T>(val message: String?) : RogResult<T>()
}
