/*
 * Uploads a member photo to the server as a multipart form POST and turns the HTTP outcome into an
 * ApiResult. The file at the given path becomes the "files" part, with its MIME type looked up
 * from the path, and each metadata entry becomes a plain text part. Headers are fetched from the
 * soaHeaders supplier on every call. A 2xx body is parsed as a wrapped list of upload models and a
 * non-2xx body as an AppServerError. Any exception becomes an ApiFailure.
 */
package app.memberphoto.network

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.zalvara.kmm.core.data.network.model.AppServerError
import com.zalvara.kmm.core.data.network.model.DataWrapper
import com.zalvara.kmm.core.data.network.model.SoaHeaders
import com.zalvara.kmm.member_photo.data.member_photo.repository.network.model.FileUpload2NetworkModel
import domains.ApiDomains
import file.path.FileNameExtractor
import gateway.ApiErrorMessage
import java.io.File
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import result.ApiError
import result.ApiFailure
import result.ApiResult
import result.ApiSuccess

class AndroidMemberPhotoUploadApi(
    private val soaHeaders: () -> SoaHeaders,
    apiDomains: ApiDomains,
    private val okHttpClient: OkHttpClient,
    context: Context,
    private val fileInformationProvider: FileNameExtractor
) : MemberPhotoUploadApi {
    /**
     * baseUrl() must end with a slash, because the path is appended with no separator.
     */
    val baseUrl = apiDomains.baseUrl() + "v1/photo/uploads"

    @Suppress("BlockingNetworkCall")
    override suspend fun uploadNewMemberPhoto(filePath: String, fields: Map<String, String>): ApiResult<FileUpload2NetworkModel> {
        println(filePath)
        println(fields)
        val file = File(filePath)
        // A null MIME type, or one OkHttp cannot parse, leaves the file part without a content
        // type.
        val mimeType = fileInformationProvider.getMimeType(filePath)
        val response: ApiResult<DataWrapper<List<FileUpload2NetworkModel>>> = try {
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("files", file.name, file.asRequestBody(mimeType?.toMediaTypeOrNull()))
                .apply { fields.forEach { (key, value) -> if (value != null) addFormDataPart(key, value) } }
                .build()

            // Headers are read through soaHeaders when the request is built, so header changes
            // made between uploads are picked up.
            val request =
                Request.Builder()
                    .url(baseUrl)
                    .post(body)
                    .apply { soaHeaders.invoke().toHeaders().forEach { (k, b) -> addHeader(k, b) } }
                    .build()

            // Runs synchronously on the calling coroutine's thread, and the Firebase Performance
            // wrapper traces the call.
            val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
            // Lenient parsing that ignores unknown keys lets the server add fields without
            // breaking decoding of either the success or the error body.
            val json = Json { isLenient = true; ignoreUnknownKeys = true }
            if (response.isSuccessful) {
                json.decodeFromString<DataWrapper<List<FileUpload2NetworkModel>>>(response.body!!.string())
                    .let { ApiSuccess(it) }
            } else {
                // The message comes from the decoded server body. A body that does not parse as
                // AppServerError throws and ends as an ApiFailure instead of an ApiError.
                val serverError = json.decodeFromString<AppServerError>(response.body!!.string())
                ApiError(statusCode = response.code, errorBody = serverError, message = serverError.error.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures while building the body, sending the call or decoding the response all
            // arrive here.
            ApiFailure(
                cause = e,
                errorMessage = ApiErrorMessage.of(e)
            )
        }
        // Reduces the wrapped list to its first upload model through ApiResult.map.
        return response.map {
            it.data.first()
        }
    }
}
