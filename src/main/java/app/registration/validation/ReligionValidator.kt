/*
 * Requires a religion choice: null or blank gives an error message, otherwise null.
 */
package app.registration.validation

fun validateReligion(religion: String?): String? {
    return if (religion.isNullOrBlank()) "Please select a religion" else null
}
