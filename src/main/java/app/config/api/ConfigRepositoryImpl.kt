/*
 * Implements ConfigRepository over Retrofit, and both lookups call the same user config endpoint
 * with different fieldset values. Each call fetches a fresh header map from the injected provider.
 * The experiments call hands an unexecuted Call to NetworkHandler. The suspending call turns every
 * outcome into ApiSuccess or ApiFailure, and for HTTP errors it tries to lift an error message out
 * of the JSON error body.
 */
package app.config.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.profile_photo_gamification.data.profile_photo_gamification.repository.network.model.ProfileLorreDorNetworkModel
import com.zalvara.android.repo.auth.config.model.ExperimentsResponseModel
import da0.ApiError
import result.ApiFailure
import result.ApiResult
import result.ApiSuccess
import da0.ErrorMapper
import ea0.ConfigResponse
import java.util.concurrent.CancellationException
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

class ConfigRepositoryImpl(retrofit: Retrofit, val soaHeaderBundle: javax.inject.Provider<Map<String,String>> ):ConfigRepository{

    private val apiClient:ConfigService = retrofit.create(ConfigService::class.java)

    interface ConfigService {
        // With encoded set to true, memberlogin goes into the path as is, so the caller must pass
        // a value that is already URL-safe.
        @GET("/api/config/user/{memberlogin}")
        fun experiments(@Path(value = "memberlogin",encoded = true) memberlogin:String, @Query("fieldset") fieldSet:String="experiment", @HeaderMap headerMap:Map<String,String>):Call<GenericData<ExperimentsResponseModel>>

        @GET("/api/config/user/{memberlogin}")
        suspend fun fetchLorreDorConfig(
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Query("fieldset") fieldSet: String = "photo_gamification",
            @HeaderMap headerMap: Map<String, String>
        ): GenericData<ProfileLorreDorNetworkModel>
    }
    override fun experiments(memberlogin: String): Resource<GenericData<ExperimentsResponseModel>> {

        // The Call is only built here, and NetworkHandler receives it and produces the Resource.
        return NetworkHandler(apiClient.experiments(memberlogin, headerMap = soaHeaderBundle.get())).handle()
    }

    /**
     * Outcomes: success gives ApiSuccess, an HTTP error gives ApiFailure with httpCode and
     * possibly a parsed message, and any other exception gives ApiFailure without httpCode.
     */
    override suspend fun fetchLorreDorConfig(memberlogin: String): ApiResult<GenericData<ProfileLorreDorNetworkModel>> {
        return try {
            val result = apiClient.fetchLorreDorConfig(
                memberlogin = memberlogin,
                headerMap = soaHeaderBundle.get()
            )
            ApiSuccess(result)
        } catch (e: HttpException) {
            e.printStackTrace()
            try {
                // The error body stream can be read only once, so it is captured into a string
                // before it is checked and parsed.
                val errorBody = e.response()?.errorBody()?.string()
                if (errorBody.isNullOrBlank()) {
                    ApiFailure(error = ApiError(code = ErrorMapper.map(e)), httpCode = e.code(), cause = e)
                } else {
                    // The error body is parsed and its error text is kept as the failure's message
                    val parsedError = Gson().fromJson<ConfigResponse>(errorBody, ConfigResponseTypeToken().type)?.error
                    ApiFailure(error = ApiError(code = ErrorMapper.map(e)), httpCode = e.code(), cause = e, errorMessage = parsedError)
                }
            } catch (ex: Exception) {
                // If reading or parsing the error body fails, the failure still carries the httpCode.
                ApiFailure(error = ApiError(code = ErrorMapper.map(ex)), httpCode = e.code(), cause = ex)
            }
        } catch (e: Exception) {
            // Coroutine cancellation uses this exception type, so it is rethrown rather than
            // turned into a failure and the caller's cancellation keeps working.
            if (e is CancellationException) throw e
            e.printStackTrace()
            ApiFailure(error = ApiError(code = ErrorMapper.map(e)), cause = e)
        }
    }

    /**
     * The subclass captures ConfigResponse as a concrete type for Gson's fromJson.
     */
    class ConfigResponseTypeToken : TypeToken<ConfigResponse>()
}
