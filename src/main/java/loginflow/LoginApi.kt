package loginflow

import com.zalvara.android.data.network.models.AuthData
import com.zalvara.android.data.network.models.ROGOverviewModel
import com.zalvara.android.data.network.soa_api.base.GenericData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The login calls of the members' API. */
interface LoginApi {

    /** Password or OTP login; a reactivation token, when present, goes in its own header. */
    @FormUrlEncoded
    @POST("api/login")
    fun login(
        @FieldMap params: Map<String, String>,
        @Header("x-reactivate-user") reactivateUserToken: String?
    ): Call<LoginResponse>

    @FormUrlEncoded
    @POST("api/login/otp")
    fun sendOtp(@Field("username") username: String): Call<LoginResponse>

    /** The review overview, from the URL the login response gave. */
    @GET
    fun getRogOverview(
        @Url rogUrl: String,
        @QueryMap params: Map<String, String>,
        @Header("X-Access-Token") accessToken: String
    ): Call<ROGOverviewModel>

    /** Silent re-login of a stored session: by its auto-login token, or by the session token in the headers. */
    @POST("api/login/update/{memberlogin}")
    fun updateLogin(
        @Path("memberlogin") memberlogin: String,
        @Query("autologin_token") autologinToken: String,
        @Query("is_from_reg") isFromReg: Boolean,
        @HeaderMap headers: Map<String, String>
    ): Call<GenericData<AuthData>>
}
