package confirmation

/** [errorType] says why a confirmation that is not [isSuccess] failed. */
data class ConfirmEventResult(val isSuccess: Boolean, val errorType: ErrorType? = null)
