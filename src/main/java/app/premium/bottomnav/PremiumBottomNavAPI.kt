/*
 * Implements the premium bottom-nav data source with Retrofit. It has two calls: a GET of
 * membership details, and a POST to the events endpoint for VIP renewal. Each call copies the
 * injected header map, adds its own headers, sends the member login from preferences as a path
 * segment, and wraps the response in ApiSuccess. An HTTP error becomes an ApiFailure that carries
 * the status code, after any error body has been read and parsed with Gson. Other exceptions
 * become an ApiFailure without a status code, except cancellation, which is rethrown.
 */
package app.premium.bottomnav

import android.content.Context
import com.google.gson.Gson
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.feature.premium_bottom_nav.data.network.model.PremiumBottomNavResponse
import com.zalvara.android.feature.premium_bottom_nav.data.network.model.vip.request.VIPRenewalRequestModel
import com.zalvara.android.feature.premium_bottom_nav.data.network.model.vip.response.VIPRenewalResponseModel
import com.zalvara.android.model.PaymentReferralModel
import da0.ApiError
import da0.ErrorMapper
import result.ApiFailure
import result.ApiResult
import result.ApiSuccess
import errors.ErrorResponse
import javax.inject.Provider
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

class PremiumBottomNavAPI(
    context: Context,
    retrofit: Retrofit,
    val soaHeaderBundle: Provider<Map<String,String>>,
    val appPreferenceHelper: AppPreferenceHelper
) : PremiumBottomNavDataSource {

    /**
     * The Retrofit proxy is created once for each instance and reused by both calls.
     */
    private val api = retrofit.create(PremiumBottomNavApi::class.java)

    interface PremiumBottomNavApi {
        // With encoded set, the member login and the query values are inserted as given, without
        // percent-encoding.
        @GET("/api/pages/membership-details/{memberlogin}")
        suspend fun getOneTouchData(
            @Path("memberlogin", encoded = true) memberlogin: String,
            @HeaderMap headers : Map<String, String>,
            @QueryMap(encoded = true) queries : Map<String, String>): PremiumBottomNavResponse

        @POST("/api/track/{memberlogin}/events")
        suspend fun requestVipRenewal(
            @Path("memberlogin", encoded = true) memberlogin: String,
            @Body requestBody: VIPRenewalRequestModel,
            @HeaderMap headerMap : Map<String, String>
        ): VIPRenewalResponseModel
    }

    // One Touch API
    override suspend fun getOneTouchData(
        source: String,
        paymentReferral: PaymentReferralModel?
    ): ApiResult<PremiumBottomNavResponse> {

        // The provider is read on every call, and the copy lets the extra headers be added without
        // changing the provider's map.
        val headers = soaHeaderBundle.get().toMutableMap()
        // Every request carries the source and the abc token from preferences.
        val queries = mutableMapOf("source" to source,
            "abc" to appPreferenceHelper.getAbcToken()
        )

        // All four referral headers are always sent. When the referral or any field is null, the
        // value is an empty string.
        headers["x-entpt"] = paymentReferral?.entryPoint ?: ""
        headers["x-evtloc"] = paymentReferral?.eventLoc ?: ""
        headers["x-evtref"] = paymentReferral?.eventReferrer ?: ""
        headers["x-evtlocbtn"] = paymentReferral?.eventLocButton ?: ""

        return try {
            val response = api.getOneTouchData(
                appPreferenceHelper.memberLogin,
                headers = headers,
                queries = queries
            )
            // Any exception from the call is caught below, so a failed request never reaches the
            // caller as a throw.
            ApiSuccess(response)
        } catch (error: HttpException) {
            error.printStackTrace()

            try {
                // Error body present: parse it before reporting the failure
                val errorString = error.response()?.errorBody()?.string()
                if (!errorString.isNullOrBlank()) {
                    // Whether a body is present or not, the failure code comes from mapping the
                    // HttpException. If reading, parsing or validate throws, the inner catch
                    // returns a failure mapped from that exception instead, with no HTTP code.
                    val errorResponse = Gson().fromJson<ErrorResponse>(errorString, OneTouchErrorTypeToken().type)
                    errorResponse.apply { this.validate() }

                    return ApiFailure(
                        error = ApiError(
                            code = ErrorMapper.map(error)
                        ),
                        httpCode = error.code(),
                        cause = error
                    )
                }

                // No error body
                return ApiFailure(
                    error = ApiError(
                        code = ErrorMapper.map(error)
                    ),
                    httpCode = error.code(),
                    cause = error
                )

            } catch (ex: Exception) {
                // Reading or parsing the error body failed
                return ApiFailure(
                    error = ApiError(
                        code = ErrorMapper.map(ex)
                    ),
                    cause = ex
                )
            }

        } catch (ex: Exception) {
            // Rethrows coroutine cancellation so it propagates rather than turning into an
            // ApiFailure. HttpException is handled by the earlier catch and never reaches here.
            if (ex is CancellationException) throw ex

            ex.printStackTrace()

            // Non-HTTP error
            ApiFailure(
                error = ApiError(
                    code = ErrorMapper.map(ex)
                ),
                cause = ex
            )
        }
    }

    // VIP Renewal API
    override suspend fun requestVIPRenewal(
        request: VIPRenewalRequestModel
    ): ApiResult<VIPRenewalResponseModel> {

        // Copied for the same reason as in getOneTouchData. The two referral headers below replace
        // any same-named values from the bundle with empty strings.
        val headers = soaHeaderBundle.get().toMutableMap()
        headers["referral_url"] = ""
        headers["referral_page"] = ""

        return try {
            val response = api.requestVipRenewal(
                appPreferenceHelper.memberLogin,
                requestBody = request,
                headerMap = headers
            )
            ApiSuccess(response)

        } catch (error: HttpException) {
            error.printStackTrace()

            try {
                val errorString = error.response()?.errorBody()?.string()
                if (!errorString.isNullOrBlank()) {
                    // Follows the same error handling as getOneTouchData, here with the VIP
                    // renewal type token.
                    val errorResponse = Gson().fromJson<ErrorResponse>(errorString, VipRenewalErrorTypeToken().type)
                    errorResponse.apply { this.validate() }

                    return ApiFailure(
                        error = ApiError(
                            code = ErrorMapper.map(error)
                        ),
                        httpCode = error.code(),
                        cause = error
                    )
                }

                // An empty or missing error body still yields a failure that carries the status
                // code.
                return ApiFailure(
                    error = ApiError(
                        code = ErrorMapper.map(error)
                    ),
                    httpCode = error.code(),
                    cause = error
                )

            } catch (ex: Exception) {
                // Parse or read errors lose the HTTP code and are mapped from the new exception.
                return ApiFailure(
                    error = ApiError(
                        code = ErrorMapper.map(ex)
                    ),
                    cause = ex
                )
            }

        } catch (ex: Exception) {
            // Rethrows cancellation, as in getOneTouchData.
            if (ex is CancellationException) throw ex

            ex.printStackTrace()

            ApiFailure(
                error = ApiError(
                    code = ErrorMapper.map(ex)
                ),
                cause = ex
            )
        }
    }
}
