/*
 * Checks the day, month and year fields of a date of birth one by one. dobErrorMessage then folds
 * the three results into a single message, and the valid-DOB message wins over the format message.
 */
package app.registration.validation

/**
 * Null or non-numeric text counts as 0, so "ab" fails as an invalid value rather than as a format
 * error.
 */
private fun parseIntOrDefault(text: String?, default: Int = 0): Int {
    return text?.toIntOrNull() ?: default
}

fun dobErrorMessage(dayError: String?, monthError: String?, yearError: String?): String? {
    return when {
        // Matching uses the exact message text, so these strings must stay identical to those
        // returned by validateDay, validateMonth and validateYear.
        dayError == "Please enter a valid DOB" || monthError == "Please enter a valid DOB" || yearError == "Please enter a valid DOB" ->
            "Please enter a valid DOB"
        dayError == "Please enter DOB in format - DD/MM/YYYY" || monthError == "Please enter DOB in format - DD/MM/YYYY" || yearError == "Please enter DOB in format - DD/MM/YYYY" ->
            "Please enter DOB in format - DD/MM/YYYY"
        else -> null
    }
}

fun validateDay(day: String?, isEmpty: Boolean): String? {
    return when {
        // With isEmpty true the format check is skipped, so an empty field passes. With isEmpty
        // false, "5" gives the format message, while "00" or "32" give the valid-DOB message.
        !isEmpty && (day.isNullOrBlank() || day.length != 2) -> "Please enter DOB in format - DD/MM/YYYY"
        day?.length == 2 && (parseIntOrDefault(day) == 0 || parseIntOrDefault(day) > 31) -> "Please enter a valid DOB"
        else -> null
    }
}

fun validateMonth(month: String?, isEmpty: Boolean): String? {
    return when {
        !isEmpty && (month.isNullOrBlank() || month.length != 2) -> "Please enter DOB in format - DD/MM/YYYY"
        // A month must parse to 1..12, so "13" or "00" give the valid-DOB message.
        month?.length == 2 && (parseIntOrDefault(month) == 0 || parseIntOrDefault(month) > 12) -> "Please enter a valid DOB"
        else -> null
    }
}

fun validateYear(year: String?, isEmpty: Boolean): String? {
    return when {
        !isEmpty && (year.isNullOrBlank() || year.length != 4) -> "Please enter DOB in format - DD/MM/YYYY"
        // Any four-digit year passes except one that parses to 0, such as "0000".
        year?.length == 4 && parseIntOrDefault(year) == 0 -> "Please enter a valid DOB"
        else -> null
    }
}
