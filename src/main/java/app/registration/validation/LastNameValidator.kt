/*
 * Rejects a null or blank last name, then one shorter than two characters.
 */
package app.registration.validation

fun validateLastName(lastName: String?): String? {
    return when {
        lastName.isNullOrBlank() -> "Please enter a last name"
        lastName.length < 2 -> "Please enter a valid last name"
        else -> null
    }
}
