/*
 * Turns an email validator error into its message. Null or any unlisted value gives null.
 */
package app.registration.validation

import com.zalvara.kmm.registration.domain.usecase.email_validator.IEmailValidator

fun emailErrorMessage(error: IEmailValidator.EmailValidatorError?): String? {
    return when (error) {
        IEmailValidator.EmailValidatorError.INCORRECT_EMAIL_FORMAT -> "Incorrect email ID format. Please enter a valid email ID. e.g. myname@example.com"
        IEmailValidator.EmailValidatorError.EMPTY -> "Please enter a email ID"
        else -> null
    }
}
