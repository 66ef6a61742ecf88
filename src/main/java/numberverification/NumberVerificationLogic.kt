/*
 * Holds the number being verified in mutable fields that callers fill in. Sending and verifying an
 * OTP each enqueue a Retrofit call and return LiveData that starts as loading and then holds
 * success or error. verifyOtp takes the code and country from the fields and only the number and
 * OTP from its request, so mobileStdCode and mobileCountry must be set before it is called.
 * Callbacks set values directly, since Retrofit on Android calls back on the main thread.
 */
package numberverification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import auth.IAuthRepo
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.network.models.ROGOverviewModel
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.SendOtpData
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.SendOtpReqData
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.sendotp.SendOtpApi
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.verifyotp.VerifyOtpApi
import com.zalvara.android.data.number_verification.RequestDataModel
import com.zalvara.android.data.number_verification.VerifyOtpRequestDataModel
import com.zalvara.android.data.number_verification.data_models.CountryAndCodeSeparated
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.number_verification.NumberVerificationViewState
import loginflow.LoginApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The member's number being verified and the backend calls that send and check its OTP. */
class NumberVerificationLogic(
    private val preferenceUtil: PreferenceUtil,
    private val authRepo: IAuthRepo,
    private val loginApi: LoginApi,
    private val sendOtpApi: SendOtpApi,
    private val verifyOtpApi: VerifyOtpApi
) {
    /**
     * Read once at construction and sent with every call; a later change to the stored preference
     * is not seen unless this is set again.
     */
    var abcToken: String = preferenceUtil.getPreference("abc").orEmpty()
    var loggerMobile = ""
    var mobileCountry = ""
    var mobileNumber = ""
    /** The ISD code of the number, without the plus. */
    var mobileStdCode = ""

    val enc: String get() = abcToken
    val regLogger: String get() = preferenceUtil.getPreference("logger_memberlogin").orEmpty()
    /**
     * mobileStdCode "91" gives "+91"; an empty code gives just "+".
     */
    val countryCode: String get() = "+$mobileStdCode"

    /**
     * The check ignores case, so "y" and "Y" both count as verified; any other or missing value
     * counts as unverified.
     */
    fun getMobileVerified(): Boolean = preferenceUtil.getPreference(KEY_VERIFIED).equals("Y", true)

    fun setMobileVerified(verifiedText: String) = preferenceUtil.setPreference(KEY_VERIFIED, verifiedText)

    /**
     * Unlike verifyOtp, this takes the code and country from the request, not from the fields.
     */
    fun sendOtp(request: RequestDataModel): LiveData<Resource<Boolean>> =
        call(sendOtpApi.loadsendOtpApi(abcToken, SendOtpReqData(request.countryCode, request.mobileNumber, request.mobileCountry)))

    /**
     * Resending starts a new send call with the same request.
     */
    fun resendOtp(request: RequestDataModel): LiveData<Resource<Boolean>> = sendOtp(request)

    fun verifyOtp(request: VerifyOtpRequestDataModel): LiveData<Resource<Boolean>> =
        call(verifyOtpApi.loadverifyOtpApi(abcToken, SendOtpReqData(countryCode, request.mobileNumber, mobileCountry, request.otp))) {
            setMobileVerified("Y")
        }

    /**
     * The LiveData holds the view state from the start, with no network call.
     */
    fun caseType(caseType: Int): LiveData<NumberVerificationViewState> = MutableLiveData(NumberVerificationViewState.of(caseType))

    fun rogOverview(formBody: Map<String, String>): LiveData<Resource<ROGOverviewModel>> {
        val result = MutableLiveData<Resource<ROGOverviewModel>>(Resource.loading())
        loginApi.getRogOverview(ROG_OVERVIEW_URL, formBody, abcToken).enqueue(object : Callback<ROGOverviewModel> {
            override fun onResponse(call: Call<ROGOverviewModel>, response: Response<ROGOverviewModel>) {
                // A null body, which includes a non-2xx response, becomes an error with the HTTP
                // message.
                result.value = response.body()?.let { Resource.success(it) } ?: Resource.error(response.message())
            }

            override fun onFailure(call: Call<ROGOverviewModel>, t: Throwable) {
                result.value = Resource.error(t.message)
            }
        })
        return result
    }

    /** "+91-9876543210" → "+91" and "9876543210"; a number without a code keeps an empty code. */
    fun splitCombinedNumber(combinedString: String): CountryAndCodeSeparated =
        combinedString.split("-", limit = 2).let {
            // With limit 2, "+1-555-0100" splits into "+1" and "555-0100"; a string without a
            // hyphen gives an empty code.
            if (it.size == 2) CountryAndCodeSeparated(it[0].trim(), it[1].trim()) else CountryAndCodeSeparated("", combinedString.trim())
        }

    /** Whether the number picked on the device ([result]) has the country code of the member's number ([phoneList]). */
    fun matchesCountry(result: String?, phoneList: String?): Boolean {
        // Example: phoneList "+44-7700900123" gives "+44", so a result of "+447700900123" matches;
        // a phoneList with no hyphen gives an empty code and never matches.
        val code = phoneList?.let { splitCombinedNumber(it).countryCode }
        return !code.isNullOrEmpty() && result?.startsWith(code) == true
    }

    fun clearSession() = authRepo.logout()

    private fun call(request: Call<SendOtpData>, onSuccess: () -> Unit = {}): LiveData<Resource<Boolean>> {
        val result = MutableLiveData<Resource<Boolean>>(Resource.loading())
        request.enqueue(object : Callback<SendOtpData> {
            override fun onResponse(call: Call<SendOtpData>, response: Response<SendOtpData>) {
                val body = response.body()
                // Only a body status of exactly "success" counts; onSuccess runs before the value
                // is set, so the verified flag is saved before observers see success.
                result.value = if (body?.status == "success") Resource.success<Boolean>(true).also { onSuccess() }
                else failure(body?.message ?: response.message())
            }

            override fun onFailure(call: Call<SendOtpData>, t: Throwable) {
                // The throwable's message may be null, and then the error carries no message.
                result.value = failure(t.message)
            }
        })
        return result
    }

    private fun failure(message: String?): Resource<Boolean> =
        Resource(Status.ERROR, false, message, errorModel = Resource.Error(null, message))

    private companion object {
        // The key is written as stored; changing the string reads a different preference.
        const val KEY_VERIFIED = "is_mobile_varified"
        const val ROG_OVERVIEW_URL = "api/rog/overview"
    }
}
