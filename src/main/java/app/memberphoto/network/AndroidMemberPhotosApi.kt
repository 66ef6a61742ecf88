/*
 * Calls the member photo endpoints through the gateway's Ktor client and turns each outcome into
 * an ApiResult. Every request carries the SOA headers, built anew for each call. A
 * ClientRequestException (Ktor's error for a 4xx response) becomes ApiError when its body parses
 * as AppServerError. Any other failure becomes ApiFailure.
 */
package app.memberphoto.network

import com.zalvara.kmm.core.data.network.model.AppServerError
import com.zalvara.kmm.core.data.network.model.SoaHeaders
import com.zalvara.kmm.member_photo.data.member_photo.repository.network.model.MemberPhotosNetworkModel
import domains.ApiDomains
import gateway.ApiErrorMessage
import gateway.ApiGateway
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import json.toJsonElement
import kotlinx.serialization.json.Json
import result.ApiError
import result.ApiFailure
import result.ApiResult
import result.ApiSuccess

/** The member's photos at `api/photos/{memberId}`; a refused request's error body becomes [ApiError]. */
class AndroidMemberPhotosApi(
    private val gateway: ApiGateway,
    private val soaHeaders: () -> SoaHeaders,
    private val apiDomains: ApiDomains,
) : MemberPhotosApi {

    /**
     * No separator is added after the base URL, e.g. member "m1" with photo 5 gives baseUrl +
     * "api/photos/m1/5", and without a photo there is no trailing segment.
     */
    private fun url(memberId: String, photoId: Int? = null) =
        "${apiDomains.baseUrl()}api/photos/$memberId" + (photoId?.let { "/$it" } ?: "")

    /**
     * The parser is lenient and ignores unknown keys, so extra fields in an error body do not fail
     * the parse.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    /**
     * Calls soaHeaders for each request, so header values current at request time are used.
     */
    private fun HttpRequestBuilder.soa() = soaHeaders().toHeaders().forEach { (k, v) -> headers.append(k, v) }

    private suspend inline fun <reified T> call(request: HttpClient.() -> HttpResponse): ApiResult<T> = try {
        ApiSuccess(gateway.client().request().body<T>())
    } catch (e: ClientRequestException) {
        // An error body that is not an AppServerError makes the parse throw, and the result
        // becomes ApiFailure carrying that parse exception.
        try {
            val error = json.decodeFromString(AppServerError.serializer(), e.response.bodyAsText())
            ApiError(statusCode = e.response.status.value, errorBody = error, message = error.error.message)
        } catch (e: Exception) {
            ApiFailure(cause = e, errorMessage = ApiErrorMessage.of(e))
        }
    } catch (e: Exception) {
        ApiFailure(cause = e, errorMessage = ApiErrorMessage.of(e))
    }

    override suspend fun getMemberPhotos(memberId: String): ApiResult<MemberPhotosNetworkModel> =
        call { get(url(memberId)) { soa() } }

    /**
     * The primary photo is set with PUT on the photo's URL plus "/primary".
     */
    override suspend fun setPrimaryPhoto(memberId: String, photoId: Int): ApiResult<String> =
        call { put(url(memberId, photoId) + "/primary") { soa() } }

    override suspend fun deletePhoto(memberId: String, photoId: Int): ApiResult<String> =
        call { delete(url(memberId, photoId)) { soa() } }

    /**
     * The metadata is sent nested under a single "data" key as JSON.
     */
    override suspend fun updatePhotoDetails(memberId: String, fileMetaData: Map<String, Any>): ApiResult<String> =
        call { put(url(memberId)) { soa(); contentType(ContentType.Application.Json); setBody(mapOf("data" to fileMetaData).toJsonElement()) } }
}
