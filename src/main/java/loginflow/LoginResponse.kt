package loginflow

import com.google.gson.annotations.SerializedName

/**
 * The answer to a login or send-OTP call. status is "success" or "error"; code tells which
 * outcome, message and title are for the member.
 */
data class LoginResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: LoginData? = null
)

data class LoginData(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("memberlogin") val memberLogin: String? = null,
    @SerializedName("rog_url") val rogUrl: String? = null,
    @SerializedName("rog_params") val rogParams: Map<String, String>? = null,
    @SerializedName("redirect_url") val redirectUrl: String? = null,
    @SerializedName("status_header") val statusHeader: String? = null,
    @SerializedName("status_message") val statusMessage: String? = null,
    @SerializedName("reactivate_token") val reactivateToken: String? = null
)
