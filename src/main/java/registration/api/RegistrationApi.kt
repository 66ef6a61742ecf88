package registration.api

import com.zalvara.kmm.core.data.network.model.AppServerError
import com.zalvara.kmm.core.data.network.model.SoaHeaders
import com.zalvara.kmm.registration.data.registration.repository.network.model.ProfileRegisteredResponse
import domains.ApiDomains
import gateway.ApiErrorMessage
import gateway.ApiGateway
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import json.toJsonElement
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import result.ApiError
import result.ApiFailure
import result.ApiResult
import result.ApiSuccess

public class RegistrationApi(
    private val gateway: ApiGateway,
    private val soaHeaders: () -> SoaHeaders,
    private val apiDomains: ApiDomains,
) : IRegistrationApi {

    /**
     * Registers a profile by posting [payload] as JSON to `api/profiles`.
     *
     * A client error response is decoded into [AppServerError] and returned as [ApiError];
     * any other failure is returned as [ApiFailure].
     *
     * @param payload registration fields sent as the request body
     * @param sid session id put into the request headers
     * @param userLoginStatus login status put into the request headers
     */
    public override suspend fun registerProfile(
        payload: Map<String, Any?>,
        sid: String,
        userLoginStatus: String,
    ): ApiResult<ProfileRegisteredResponse> {
        // baseUrl() must end with "/", because the path is appended with no separator.
        val url = "${apiDomains.baseUrl()}api/profiles"
        // soaHeaders() is called on every request, so each call starts from a fresh header set.
        // Only sid and userLoginStatus are overridden.
        val headers = soaHeaders()
            .copy(userLoginStatus = userLoginStatus, sid = sid)
            .toHeaders()

        return try {
            val client = gateway.client()
            val response = client.post(url) {
                setBody(payload.toJsonElement())
                headers {
                    contentType(ContentType.parse("application/json"))
                    // The SOA headers are appended after the content type is set. Each entry is
                    // added under its own key.
                    headers.forEach { (key, value) -> append(key, value) }
                }
            }.body<ProfileRegisteredResponse>()
            ApiSuccess(response)
        } catch (e: ClientRequestException) {
            val statusValue = e.response.status.value
            return try {
                val errorString: String = e.response.bodyAsText()
                // Lenient parsing with unknown keys ignored lets the error body carry fields that
                // AppServerError does not declare without the decode failing.
                val json: Json = Json {
                    isLenient = true
                    ignoreUnknownKeys = true
                }

                val errorModel = json.decodeFromString<AppServerError>(errorString)

                return ApiError(
                    statusCode = statusValue,
                    errorBody = errorModel,
                    message = errorModel.error.message
                )
            } catch (e: Exception) {
                // If the error body cannot be read or does not match AppServerError, the 4xx is
                // reported as ApiFailure and its status code is not kept.
                e.printStackTrace()
                ApiFailure(cause = e, errorMessage = ApiErrorMessage.of(e))
            }
        } catch (e: Exception) {
            // This covers everything else, including other non-2xx responses, network errors and a
            // success body that cannot be decoded into ProfileRegisteredResponse.
            e.printStackTrace()
            ApiFailure(cause = e, errorMessage = ApiErrorMessage.of(e))
        }
    }

    /**
     * Checks that [email] is not registered yet by posting `{ "data": { "email": ... } }`
     * to `api/users/guest/validate`.
     *
     * @param deviceId value put into the session id request header
     * @param email address to validate
     * @return the raw response body on success
     */
    public override suspend fun validateEmailIsNotAlreadyRegistered(
        deviceId: String,
        email: String,
    ): ApiResult<String> {
        val url = "${apiDomains.baseUrl()}api/users/guest/validate"
        // The device id takes the sid header slot, and userLoginStatus keeps whatever soaHeaders()
        // supplies.
        val headers = soaHeaders()
            .copy(sid = deviceId)
            .toHeaders()
        val body = mapOf("data" to mapOf("email" to email))
        return try {
            val client = gateway.client()
            val response = client.post(url) {
                setBody(body.toJsonElement())
                headers {
                    contentType(ContentType.parse("application/json"))
                    headers.forEach { (k, v) -> append(k, v) }
                }
            }.body<String>()

            ApiSuccess(response)
        } catch (e: ClientRequestException) {
            val statusValue = e.response.status.value
            return try {
                val errorString: String = e.response.bodyAsText()
                val json: Json = Json {
                    isLenient = true
                    ignoreUnknownKeys = true
                }

                val errorModel = json.decodeFromString<AppServerError>(errorString)

                return ApiError(
                    statusCode = statusValue,
                    errorBody = errorModel,
                    message = errorModel.error.message
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ApiFailure(cause = e, errorMessage = ApiErrorMessage.of(e))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ApiFailure(cause = e, errorMessage = ApiErrorMessage.of(e))
        }
    }

    /**
     * Sends the phone contact data with a PUT request to `api/contacts/{aoDrawee}`.
     *
     * @param aoDrawee path segment appended to `api/contacts/`
     * @param sessionId session id put into the request headers
     * @param contactsRequestBody fields sent as the JSON request body
     * @return the raw response body on success
     */
    public override suspend fun registerPhone(
        aoDrawee: String,
        sessionId: String,
        contactsRequestBody: Map<String, Any?>,
    ): ApiResult<String> {
        val url = "${apiDomains.baseUrl()}api/contacts/$aoDrawee"
        // Only sid is overridden here, and all other header fields come from soaHeaders()
        // unchanged.
        val headers = soaHeaders()
            .copy(sid = sessionId)
            .toHeaders()

        return try {
            val client = gateway.client()
            val response = client.put(url) {
                setBody(contactsRequestBody.toJsonElement())
                headers {
                    contentType(ContentType.parse("application/json"))
                    headers.forEach { (k, v) -> append(k, v) }
                }
            }.body<String>()

            ApiSuccess(response)
        } catch (e: ClientRequestException) {
            val statusValue = e.response.status.value
            return try {
                val errorString: String = e.response.bodyAsText()
                val json: Json = Json {
                    isLenient = true
                    ignoreUnknownKeys = true
                }

                val errorModel = json.decodeFromString<AppServerError>(errorString)

                return ApiError(
                    statusCode = statusValue,
                    errorBody = errorModel,
                    message = errorModel.error.message
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ApiFailure(cause = e, errorMessage = ApiErrorMessage.of(e))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ApiFailure(cause = e, errorMessage = ApiErrorMessage.of(e))
        }
    }
}
