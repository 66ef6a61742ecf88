/*
 * Reasons an email entered at registration is refused: bad format or empty.
 */
package com.zalvara.kmm.registration.domain.usecase.email_validator

interface IEmailValidator {
    enum class EmailValidatorError { INCORRECT_EMAIL_FORMAT, EMPTY }
}
