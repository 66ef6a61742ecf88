package app.registration.validation

import com.zalvara.kmm.registration.domain.entity.GenderEnum

/**
 * Returns the label for the first-name field based on gender and relation.
 */
fun labelFor(gender: GenderEnum?, relation: String?): String {
    // If relation is "self", use "Your name"
    if (relation.equals("self", ignoreCase = true)) {
        return "Your name"
    }

    // A null or unrecognised gender falls back to the neutral label. A null relation never matches
    // "self".
    return when (gender) {
        GenderEnum.MALE -> "His name"
        GenderEnum.FEMALE -> "Her name"
        else -> "First name"
    }
}
