/*
 * Reasons a date entered at registration is refused: malformed, empty, or outside age limits.
 */
package com.zalvara.kmm.registration.domain.usecase.date_validator

interface IDateValidator {
    enum class DateValidatorError { INCORRECT_DATE, DATE_EMPTY, MIN_AGE, MAX_AGE }
}
