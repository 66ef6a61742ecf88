package errors

/** A failed call's error body. */
class ErrorResponse(val error: Any?) {
    fun validate() {
        checkNotNull(error) { "error body without an error" }
    }
}
