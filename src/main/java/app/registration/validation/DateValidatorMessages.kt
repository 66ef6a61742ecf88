/*
 * Maps a date validator error to its user-facing message. Null or any unlisted value gives null.
 */
package app.registration.validation

import com.zalvara.kmm.registration.domain.usecase.date_validator.IDateValidator

fun dateErrorMessage(error: IDateValidator.DateValidatorError?, minAge: Int?, maxAge: Int?): String? {
    return when (error) {
        IDateValidator.DateValidatorError.INCORRECT_DATE -> "Please enter a valid DOB"
        IDateValidator.DateValidatorError.DATE_EMPTY -> "Please enter a DOB"
        // Each age limit appears only in its own branch: minAge for MIN_AGE and maxAge for
        // MAX_AGE.
        IDateValidator.DateValidatorError.MIN_AGE -> "The minimum registration age is ${minAge} years"
        IDateValidator.DateValidatorError.MAX_AGE -> "The maximum registration age is ${maxAge} years"
        else -> null
    }
}
