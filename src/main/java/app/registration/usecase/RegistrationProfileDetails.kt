package app.registration.usecase

/** What the registration pages collect; [username] is whom the profile is posted by. */
data class RegistrationProfileDetails(
    val username: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val gender: String? = null,
    val religion: String? = null,
    val motherTongue: String? = null,
    val email: String? = null,
    val day: String? = null,
    val month: String? = null,
    val year: String? = null,
    val country: String? = null,
    val mobile: String? = null,
    val mobileIsdCode: String? = null,
    val mobileCountry: String? = null,
)
