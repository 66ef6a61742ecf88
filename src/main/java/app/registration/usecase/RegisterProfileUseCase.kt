/*
 * Declares the registration use case. It has an email check that returns a nullable String, and an
 * invoke that turns Params into one of two results: a Success carrying an access token,
 * memberlogin and form URL, or a Failure with a nullable message.
 */
package app.registration.usecase

import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.kmm.registration.domain.usecase.register_profile.SignupType

interface RegisterProfileUseCase {

    suspend fun emailIsAvailable(email: String): String?

    suspend operator fun invoke(params: Params): Result

    data class Params(val profileDetails: RegistrationProfileDetails, val formDetails: Form?)

    /** The form the details were filled in; [token] is the sign-up token of a Google or Apple sign-up. */
    data class Form(
        val token: String?,
        val deviceId: String,
        val experimentBucket: ExperimentBucket,
        val sessionId: String,
        val gaPageLocation: String,
        val gaPageReferrer: String,
        val screenSource: String,
        val signupType: SignupType,
        val contact: String,
    ) {
        /**
         * These getters rename fields: formId reads sessionId, formName reads screenSource and
         * formUrl reads gaPageLocation.
         */
        val signupToken get() = token
        val formName get() = screenSource
        val formUrl get() = gaPageLocation
        val formId get() = sessionId
        /**
         * The same fixed path for every Form, whatever its fields hold.
         */
        val formPath get() = "registration/page2"
    }

    sealed class Result

    data class Success(val accessToken: String, val memberlogin: String, val formUrl: String) : Result()

    data class Failure(val message: String?) : Result()
}
