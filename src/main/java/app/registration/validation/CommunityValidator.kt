/*
 * Requires a community choice: null or blank gives an error message, otherwise null.
 */
package app.registration.validation

fun validateCommunity(community: String?): String? {
    return if (community.isNullOrBlank()) "Please select a community" else null
}
