/*
 * Converts a phone validator error to its message, telling invalid input apart from empty input.
 * Null or any other value gives null.
 */
package app.registration.validation

import com.zalvara.kmm.registration.domain.usecase.phone_number_validator.IPhoneNumberValidator

fun phoneErrorMessage(error: IPhoneNumberValidator.PhoneNumberValidatorError?): String? {
    return when (error) {
        IPhoneNumberValidator.PhoneNumberValidatorError.INVALID_INPUT ->
            "Please enter a valid mobile no."
        IPhoneNumberValidator.PhoneNumberValidatorError.EMPTY_INPUT ->
            "Please enter a mobile no."
        else -> null
    }
}
