package app.registration.repository

import registration.api.IRegistrationApi

/** The registration calls, made with a guest token since the member has no session yet. */
class RegistrationRepository(private val api: IRegistrationApi) {

    suspend fun checkEmail(guestToken: String, email: String) = api.validateEmailIsNotAlreadyRegistered(guestToken, email)

    suspend fun registerProfile(payload: Map<String, Any?>, guestToken: String, formId: String) =
        api.registerProfile(payload + ("form_id" to formId), guestToken, GUEST)

    suspend fun updateProfile(memberlogin: String, accessToken: String, contact: Map<String, Any?>) =
        api.registerPhone(memberlogin, accessToken, contact)

    private companion object {
        const val GUEST = "guest"
    }
}
