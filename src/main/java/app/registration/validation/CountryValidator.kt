/*
 * Requires a country choice: null or blank gives an error message, otherwise null.
 */
package app.registration.validation

fun validateCountry(country: String?): String? {
    return if (country.isNullOrBlank()) "Please select a country living in" else null
}
