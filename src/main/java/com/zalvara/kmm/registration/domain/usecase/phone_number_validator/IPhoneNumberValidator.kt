/*
 * Reasons a phone number entered at registration is refused: invalid or empty.
 */
package com.zalvara.kmm.registration.domain.usecase.phone_number_validator

interface IPhoneNumberValidator {
    enum class PhoneNumberValidatorError { INVALID_INPUT, EMPTY_INPUT }
}
