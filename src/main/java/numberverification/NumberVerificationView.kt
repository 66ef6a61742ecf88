/*
 * Declares the operations the number-verification screen calls: sending, resending and verifying a
 * one-time code, reading and setting the member's mobile number, country and code, and setting the
 * session flags that the view states carry. Results are observed through getViewState2 as
 * TrackerManager states, not returned by the request methods, which all return Unit.
 */
package numberverification

import androidx.lifecycle.LiveData
import com.zalvara.android.data.number_verification.RequestDataModel
import com.zalvara.android.data.number_verification.VerifyOtpRequestDataModel
import com.zalvara.android.data.number_verification.data_models.CountryAndCodeSeparated

/** What the number-verification screen asks of its view model. */
interface NumberVerificationView {
    fun getViewState2(): LiveData<TrackerManager>
    fun splitCombinedNumber(combinedString: String): CountryAndCodeSeparated
    fun sendOtpRequest(requestDataModel: RequestDataModel)
    /**
     * Both arguments may be null, and the answer is a plain yes or no.
     */
    fun matchesCountry(result: String?, phoneList: String?): Boolean
    fun clearSession()
    fun verifyOtp(verifyOtpRequestDataModel: VerifyOtpRequestDataModel)
    fun resendOtp()
    fun resendOtpRequest(requestDataModel: RequestDataModel)
    fun setPendingVerify(pendingVerify: Boolean)
    fun setCaseType(caseType: Int)
    fun setFormBody(formBody: Map<String, String>)
    fun setOtpInProgress(otpInProgress: Boolean)
    fun getEnc(): String
    fun getMobileCountry(): String
    fun getMobileNumber(): String
    fun getMobileVerified(): Boolean
    fun setAbcToken(abcToken: String)
    fun setLoggerMobile(loggerMobile: String)
    fun setMobileCountry(mobileCountry: String)
    fun setMobileNumber(mobileNumber: String)
    fun setMobileStdCode(mobileStdCode: String)
    /**
     * Takes the verified status as text, whereas getMobileVerified returns it as a Boolean.
     */
    fun setMobileVerified(verifiedText: String)
    fun getRegLogger(): String
    fun getCountryCode(): String
}
