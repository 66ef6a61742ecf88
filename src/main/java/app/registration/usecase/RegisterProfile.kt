/*
 * Registers a new member profile. It checks that every required profile field and the form details
 * are present, builds a nested request body from them, and posts it with a freshly fetched guest
 * token. When a mobile number is given, a second call stores it using the new account's own access
 * token. A separate entry point checks whether an email is available, and it also uses a guest
 * token.
 */
package app.registration.usecase

import app.core.device.DeviceConstants
import app.guest.repository.GuestRepository
import app.registration.device.DeviceCountryDetector
import app.registration.repository.RegistrationRepository
import app.registration.util.FormUrlBuilder
import app.registration.util.StringEncoder
import app.registration.util.sanitizeAndEncode
import com.zalvara.kmm.guest.data.guest.repository.network.model.GuestToken
import com.zalvara.kmm.registration.domain.usecase.register_profile.SignupType
import result.ApiError
import result.ApiSuccess

class RegisterProfile(
    private val registrationRepository: RegistrationRepository,
    private val deviceCountryDetector: DeviceCountryDetector,
    private val guestRepository: GuestRepository,
    private val deviceConstants: DeviceConstants
) : RegisterProfileUseCase {

    /**
     * Every listed field fails the check when null or blank. The mobile fields are not listed, so
     * a profile without them still passes.
     */
    private fun RegistrationProfileDetails.hasMissingDetails() =
        username.isNullOrBlank() ||
                firstName.isNullOrBlank() ||
                lastName.isNullOrBlank() ||
                gender.isNullOrBlank() ||
                religion.isNullOrBlank() ||
                motherTongue.isNullOrBlank() ||
                email.isNullOrBlank() ||
                day.isNullOrBlank() ||
                month.isNullOrBlank() ||
                year.isNullOrBlank() ||
                country.isNullOrBlank()

    // Date of birth as year, month, day
    private fun dateOfBirth(day: String, month: String, year: String): String {
        // Only day and month go through StringEncoder. The year is concatenated unencoded in front
        // of them.
        val encodedDay = StringEncoder.encode(day)
        return year + StringEncoder.encode(month) + encodedDay
    }

    // Returns the server's message shortcode when the email check fails, else null
    override suspend fun emailIsAvailable(email: String): String? {
        val guestResult = guestRepository.getGuestToken()
        // A failed guest-token fetch returns null, which is the same value returned for an
        // available email.
        if (guestResult !is ApiSuccess) return null
        val guestToken = (guestResult.body.data as GuestToken).accessToken
        val result = registrationRepository.checkEmail(guestToken, email)
        if (result is ApiError) {
            return result.errorBody?.error?.messageShortcode
        }
        return null
    }

    override suspend fun invoke(params: RegisterProfileUseCase.Params): RegisterProfileUseCase.Result {
        val (profileDetails, formDetails) = params
        // The formDetails null check lets the compiler treat it as non-null below. The blank
        // checks are what make the later !! on day, month and year hold.
        if (profileDetails.hasMissingDetails() || formDetails == null) {
            return RegisterProfileUseCase.Failure("Incomplete Details")
        }
        val postedBy = profileDetails.username.sanitizeAndEncode()
        val dob = dateOfBirth(profileDetails.day!!, profileDetails.month!!, profileDetails.year!!)
        val template = "B"
        val platform = deviceConstants.platformId
        val ipCountry = deviceCountryDetector().countryName
        val formName = formDetails.formName
        val data = mapOf(
            "account" to mapOf(
                "posted_by" to postedBy
            ),
            "location" to mapOf(
                "country" to profileDetails.country
            ),
            "doctrine" to mapOf(
                "religion" to profileDetails.religion,
                "mother_tongue" to profileDetails.motherTongue
            ),
            "basic" to mapOf(
                "gender" to profileDetails.gender,
                "first_name" to profileDetails.firstName,
                "last_name" to profileDetails.lastName,
                "date_of_birth" to dob,
            )
        )
        // filterValues drops any null or blank entry, so a missing form_name, for example, is left
        // out of the user map rather than sent empty. The data map above is not filtered this way.
        val user = mapOf(
            "emailid" to profileDetails.email,
            "password" to password,
            "ip_country_name" to ipCountry,
            "platform_id" to platform,
            "form_name" to formName,
            "form_url" to formDetails.formUrl,
        ).filterValues { !it.isNullOrBlank() }
        // The signup type picks the key for the token: APPLE sends it as apple_auth_code, and any
        // other type sends it as g_signup_token. A blank token is dropped together with its key.
        val metaData = mapOf(
            "pwdless_bucket" to template,
            if (formDetails.signupType == SignupType.APPLE) "apple_auth_code" to formDetails.signupToken
            else "g_signup_token" to formDetails.signupToken,
            "page_url" to formDetails.formUrl
        ).filterValues { !it.isNullOrBlank() }
        val body = mapOf("data" to data, "user" to user, "metadata" to metaData)
        // The guest token is fetched on every registration, after the body is built. A failed
        // fetch returns that fetch's error message as a Failure.
        val guestResult = guestRepository.getGuestToken()
        if (guestResult !is ApiSuccess) return RegisterProfileUseCase.Failure(guestResult.errorMessage)
        val guestToken = (guestResult.body.data as GuestToken).accessToken
        // formId travels as its own argument, not inside the body.
        val registerResult = registrationRepository.registerProfile(body, guestToken, formDetails.formId)
        if (registerResult !is ApiSuccess) {
            return RegisterProfileUseCase.Failure(registerResult.errorMessage)
        }
        print("in procsss")
        // The mobile update runs only after a successful registration and only with a non-blank
        // mobile. Its result is not checked, so a failure here leaves the returned Success
        // unchanged. The ISD code gets a "+" prefix, so "1" becomes "+1".
        if (!profileDetails.mobile.isNullOrBlank()) {
            val mobileData = mapOf("data" to mapOf(
                    "mob_isd" to "+" + profileDetails.mobileIsdCode,
                    "mobile" to profileDetails.mobile,
                    "mobile_country" to profileDetails.mobileCountry
            ))
            registerResult.body.let {
                // This call authenticates with the member login and access token from the
                // registration response, not with the guest token.
                registrationRepository.updateProfile(it.data.account.memberlogin,
                    it.accessToken, mobileData)
            }
        }
        val formUrl = FormUrlBuilder.build(formDetails.formUrl, deviceConstants, formDetails.formPath)
        // Success carries the new account's access token, its member login and the URL built from
        // the form URL, device constants and form path.
        val result = RegisterProfileUseCase.Success(registerResult.body.accessToken, registerResult.body.data.account.memberlogin, formUrl)
        return result
    }

    val password = "<password>"
}
