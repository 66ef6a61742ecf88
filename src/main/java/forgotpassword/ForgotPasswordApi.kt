/*
 * Retrofit declarations of the forgot-password flow. The token from getGuestToken goes in the
 * X-Access-Token header of each later call, and the POSTs send form-encoded fields.
 */
package forgotpassword

import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.network.forget_password.ResetPasswordResponse
import com.zalvara.android.data.network.forget_password.SendOtpResponseWithData
import com.zalvara.android.data.network.forget_password.VerifyOtpResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/** The forgot-password calls, made with a guest token since no member is logged in. */
interface ForgotPasswordApi {

    @GET("api/guest/token")
    fun getGuestToken(): Call<GuestTokenResponse>

    @FormUrlEncoded
    @POST("api/password/otp")
    fun sendOtp(
        @Header("X-Access-Token") guestToken: String,
        @Field("username") username: String
    ): Call<SendOtpResponseWithData>

    /**
     * Besides the token, verifyOtp and resetPassword carry only the OTP, and resetPassword the new
     * password; the username is not sent again.
     */
    @FormUrlEncoded
    @POST("api/password/otp/verify")
    fun verifyOtp(
        @Header("X-Access-Token") guestToken: String,
        @Field("otp") otp: String
    ): Call<VerifyOtpResponse>

    @FormUrlEncoded
    @POST("api/password/reset")
    fun resetPassword(
        @Header("X-Access-Token") guestToken: String,
        @Field("otp") otp: String,
        @Field("password") password: String
    ): Call<ResetPasswordResponse>
}

/**
 * A missing token field leaves token null, and the view model treats null or blank as a failed
 * fetch.
 */
data class GuestTokenResponse(@SerializedName("token") val token: String? = null)
