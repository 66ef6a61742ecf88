/*
 * Suspend calls to the registration backend. Each answer comes back as an ApiResult, and the
 * payload maps may carry null values.
 */
package registration.api

import com.zalvara.kmm.registration.data.registration.repository.network.model.ProfileRegisteredResponse
import result.ApiResult

interface IRegistrationApi {
    suspend fun registerProfile(payload: Map<String, Any?>, sid: String, userLoginStatus: String): ApiResult<ProfileRegisteredResponse>

    suspend fun validateEmailIsNotAlreadyRegistered(deviceId: String, email: String): ApiResult<String>

    suspend fun registerPhone(aoDrawee: String, sessionId: String, contactsRequestBody: Map<String, Any?>): ApiResult<String>
}
