package app.registration.validation

/**
 * Stateless validator for the first name.
 */
fun validateFirstName(firstName: String?): String? {
    return when {
        firstName.isNullOrBlank() -> "Please enter a first name"
        // Length includes surrounding spaces, so " a" passes this check.
        firstName.length < 2 -> "Please enter a valid first name"
        else -> null
    }
}
