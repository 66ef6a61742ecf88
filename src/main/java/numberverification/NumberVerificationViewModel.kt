/*
 * Turns calls from the screen into values on MutableLiveData triggers, maps each trigger through a
 * NumberVerificationLogic call with switchMap, and folds every result into one MediatorLiveData of
 * TrackerManager states. Each request method posts to its trigger, and the matching result
 * LiveData runs the logic call. The mediator's source listeners then convert the Resource status
 * into a state object stamped with the current otpInProgress and pendingVerify flags. Case-type
 * handling also rewrites those flags and can start an OTP send by itself. Plain getters and
 * setters pass mobile data straight through to the logic object, which holds it for later
 * requests.
 */
package numberverification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.network.models.ROGOverviewModel
import com.zalvara.android.data.number_verification.RequestDataModel
import com.zalvara.android.data.number_verification.VerifyOtpRequestDataModel
import com.zalvara.android.data.number_verification.data_models.CountryAndCodeSeparated
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.number_verification.NumberVerificationViewState

/**
 * Implements NumberVerificationView by posting to triggers or delegating to logicCases. The two
 * booleans and autoSendPending are the only state kept here.
 */
class NumberVerificationViewModel(private val logicCases: NumberVerificationLogic) : ViewModel(), NumberVerificationView {


    /**
     * Read when each send, resend or verify state is built, so it reflects the value at the moment
     * a result arrives, not when the request was made.
     */
    private var otpInProgress = false
    /**
     * Declared as MutableLiveData but holds the MediatorLiveData built below. Creating it first
     * touches every result LiveData, and through them every trigger.
     */
    private val viewStateData: MutableLiveData<TrackerManager> by lazy {
        createViewStateMediator()
    }
    /**
     * Lazy because sendOtpTrigger is declared further down. An eager initializer would read that
     * delegate before it exists.
     */
    private val sendOtpResult: LiveData<Resource<Boolean>> by lazy {
        // switchMap drops the LiveData of an earlier request when a new trigger value arrives, so
        // only the newest send is forwarded. The same holds for the other four results.
        Transformations.switchMap(sendOtpTrigger) { logicCases::sendOtp.invoke(it) }
    }
    private val sendOtpTrigger: MutableLiveData<RequestDataModel> by lazy { MutableLiveData() }

    private val resendOtpResult: LiveData<Resource<Boolean>> by lazy {
        Transformations.switchMap(resendOtpTrigger) { logicCases::resendOtp.invoke(it) }
    }
    private val resendOtpTrigger: MutableLiveData<RequestDataModel> by lazy { MutableLiveData() }

    private val caseTypeResult: LiveData<NumberVerificationViewState> by lazy {
        Transformations.switchMap(caseTypeTrigger) { logicCases::caseType.invoke(it) }
    }
    private val caseTypeTrigger: MutableLiveData<Int> by lazy { MutableLiveData() }


    private val verifyOtpResult: LiveData<Resource<Boolean>> by lazy {
        Transformations.switchMap(verifyOtpTrigger) { logicCases::verifyOtp.invoke(it) }
    }
    private val verifyOtpTrigger: MutableLiveData<VerifyOtpRequestDataModel> by lazy { MutableLiveData() }


    private val rogOverviewResult: LiveData<Resource<ROGOverviewModel>> by lazy {
        Transformations.switchMap(formBodyTrigger) { logicCases::rogOverview.invoke(it) }
    }
    private val formBodyTrigger: MutableLiveData<Map<String, String>> by lazy { MutableLiveData() }

    private var pendingVerify = false


    // The OTP is sent automatically only for the first case type that arrives
    private var autoSendPending = true

    fun getViewState(): MutableLiveData<TrackerManager> {
        return viewStateData
    }


    /**
     * The mediator forwards source values only while it has an active observer, so nothing reaches
     * logicCases until the screen observes getViewState().
     */
    private fun createViewStateMediator(): MediatorLiveData<TrackerManager> {
        val data = MediatorLiveData<TrackerManager>()
        data.addSource(sendOtpResult) { data.applySendOtpState(this, it) }
        data.addSource(resendOtpResult) { data.applyResendOtpState(this, it) }
        data.addSource(verifyOtpResult) { data.applyVerifyOtpState(this, it) }
        data.addSource(rogOverviewResult) { data.applyRogOverviewState(it) }
        data.addSource(caseTypeResult) { data.applyNumberVerificationState(this,it) }
        // Posted rather than set, so it lands on the main thread after construction. It is the
        // state shown until any source emits.
        data.postValue(LoadingViewState())
        return data
    }

    override fun getViewState2(): LiveData<TrackerManager> {
        return getViewState()
    }

    companion object {

        /**
         * LOADING maps to SendingOtpViewState and SUCCESS to OtpSentViewState. Anything else, a
         * null resource included, maps to SendOtpErrorViewState, whose errorMessage is null when
         * the resource or its errorModel is null.
         */
        private fun MediatorLiveData<TrackerManager>.applySendOtpState(
            viewModel: NumberVerificationViewModel,
            it: Resource<Boolean>?
        ) {
            if (it?.status == Status.LOADING)
                postValue(
                    SendingOtpViewState(true, false, "", true, true, isOtpInProgress = viewModel.isOtpInProgress(), pendingVerify = viewModel.isPendingVerify())
                )
            else if (it?.status == Status.SUCCESS)
                postValue(
                    OtpSentViewState(false, false, "", true, true, isOtpInProgress = viewModel.isOtpInProgress(), pendingVerify = viewModel.isPendingVerify())
                )
            else postValue(
                SendOtpErrorViewState(false, false, "", true, true, errorMessage = it?.errorModel?.message,
                    isOtpInProgress = viewModel.isOtpInProgress(),pendingVerify = viewModel.isPendingVerify()
                )
            )
        }

        /**
         * Same three-way split as the send handler: LOADING, SUCCESS, or an error for anything
         * else including null.
         */
        private fun MediatorLiveData<TrackerManager>.applyResendOtpState(
            viewModel: NumberVerificationViewModel, it: Resource<Boolean>?
        ) {
            if (it?.status == Status.LOADING) {
                postValue(ResendOtpLoadingState(true,isOtpInProgress = viewModel.isOtpInProgress(), pendingVerify = viewModel.isPendingVerify()))
            } else if (it?.status == Status.SUCCESS) {
                postValue(ResendOtpSuccessState(false, isOtpInProgress = viewModel.isOtpInProgress(), pendingVerify = viewModel.isPendingVerify()))
            } else {
                postValue(ResendOtpErrorState(false, errorMessage = it?.errorModel?.message,isOtpInProgress = viewModel.isOtpInProgress(),pendingVerify = viewModel.isPendingVerify()))
            }
        }

        /**
         * Same three-way split again, for OTP verification results.
         */
        private fun MediatorLiveData<TrackerManager>.applyVerifyOtpState(
            viewModel: NumberVerificationViewModel, it: Resource<Boolean>?
        ) {
            if (it?.status == Status.LOADING) {
                postValue(VerifyOtpLoadingState(true,isOtpInProgress = viewModel.isOtpInProgress(), pendingVerify = viewModel.isPendingVerify()))
            } else if (it?.status == Status.SUCCESS) {
                postValue(VerifyOtpSuccessState(false, isOtpInProgress = viewModel.isOtpInProgress(), pendingVerify = viewModel.isPendingVerify()))
            } else {
                postValue(VerifyOtpErrorState(false, errorMessage = it?.errorModel?.message,isOtpInProgress = viewModel.isOtpInProgress(),pendingVerify = viewModel.isPendingVerify()))
            }
        }

        /**
         * Anything but SUCCESS or LOADING, including a null resource, posts
         * RogOverviewErrorState. LOADING posts nothing.
         */
        private fun MediatorLiveData<TrackerManager>.applyRogOverviewState(it: Resource<ROGOverviewModel>?) {
            if (it?.status == Status.SUCCESS) {
                postValue(RogOverviewSuccessState(rogResponse = it.data))
            } else if (it?.status != Status.LOADING) {
                postValue(RogOverviewErrorState())
            }
        }

        /**
         * Handles each case type posted through setCaseType. It sets both flags and then emits a
         * prompt state whose flags are written out literally to match.
         */
        private fun MediatorLiveData<TrackerManager>.applyNumberVerificationState(viewModel:NumberVerificationViewModel,it: NumberVerificationViewState?) {
            when (it) {
                NumberVerificationViewState.FIRST_TIME_REG_USER -> {
                    // resendOtp posts to sendOtpTrigger, so this automatic send is reported
                    // through applySendOtpState. The trigger value is delivered after this
                    // callback returns, so the resulting states carry the flags set just below.
                    if (viewModel.isAutoSendPending())
                        viewModel.resendOtp()
                    // Only this case leaves both flags true. Every other named case clears them.
                    viewModel.updateOtpInProgress(true)
                    viewModel.updatePendingVerify(true)
                    postValue(
                            SmsPromptState(
                                    message = "You will receive an SMS with verification PIN to",
                                    isLoading = false, isSuccess = false, isError = false,
                                    isOtpInProgress = true, pendingVerify = true
                            )
                    )
                }

                NumberVerificationViewState.USER_CLICKED_ON_VERIFY_PAGE -> {
                    viewModel.updateOtpInProgress(false)
                    viewModel.updatePendingVerify(false)
                    postValue(
                            VerifyPromptState(
                                    "Verifying mobile number makes your profile more credible and builds trust for your matches.",
                                    true, false, false, false, false
                            )
                    )
                }
                NumberVerificationViewState.HIDE_LATER_PRIVACY -> {
                    viewModel.updateOtpInProgress(false)
                    viewModel.updatePendingVerify(false)
                    postValue(
                            SmsSentState(
                                    "You will receive an SMS with verification PIN to", false, false,
                                    isOtpInProgress = false, pendingVerify = false
                            )
                    )
                }
                NumberVerificationViewState.VERIFY_NUMBER_AS_STOP_PAGE -> {
                    viewModel.updateOtpInProgress(false)
                    viewModel.updatePendingVerify(false)
                    postValue(
                            VerifyStopState(
                                    "All Example Matrimony profiles are 100% Verified. \nVerify your Mobile number to unhide your Profile.",
                                    true, false, false, false, false
                            )
                    )
                }
                // VerifiedState is built from positional booleans, so their order must match its
                // constructor.
                NumberVerificationViewState.USER_CLICKED_ON_NUBERSETTING -> {
                    viewModel.updateOtpInProgress(false)
                    viewModel.updatePendingVerify(false)
                    postValue(
                            VerifiedState(
                                    false, false, "Phone No. is Verified.", false, false, true, true, false
                            )
                    )
                }
                // Also auto-sends, but unlike the first-registration case it clears both flags.
                // Its OTP states therefore carry false, false.
                NumberVerificationViewState.NUMBER_VERIFY_GAMIFICATION -> {
                    if (viewModel.isAutoSendPending())
                        viewModel.resendOtp()
                    viewModel.updateOtpInProgress(false)
                    viewModel.updatePendingVerify(false)
                    postValue(
                            GamificationState(
                                    message = "You will receive an SMS with verification PIN to",
                                    isLoading = false, isSuccess = false, isError = false,
                                    isOtpInProgress = false, pendingVerify = false
                            )
                    )
                }
                else -> {}
            }
            // Runs after every branch, including else and a null value. Example: if
            // USER_CLICKED_ON_VERIFY_PAGE arrives first and FIRST_TIME_REG_USER second, no OTP is
            // auto-sent, because the first value already cleared the flag.
            viewModel.updateAutoSendPending(false)
        }
    }

    override fun splitCombinedNumber(combinedString: String): CountryAndCodeSeparated {
        return logicCases.splitCombinedNumber(combinedString)
    }


    /**
     * postValue may be called from any thread. If several posts happen before the main thread
     * runs, only the last request is delivered.
     */
    override fun sendOtpRequest(requestDataModel: RequestDataModel) {
        sendOtpTrigger.postValue(requestDataModel)
    }

    override fun matchesCountry(result: String?, phoneList: String?): Boolean {
        return logicCases.matchesCountry(result, phoneList)
    }

    override fun clearSession() {
        logicCases.clearSession()
    }

    /**
     * The result comes back through verifyOtpResult into applyVerifyOtpState.
     */
    override fun verifyOtp(verifyOtpRequestDataModel: VerifyOtpRequestDataModel) {
        verifyOtpTrigger.postValue(verifyOtpRequestDataModel)
    }

    /**
     * Builds the request from the logic object's stored country code, mobile number and mobile
     * country, with an empty second field. setMobileNumber and setMobileCountry must have run
     * first for it to carry real data.
     */
    override fun resendOtp() {
        val sendOtpRequest = RequestDataModel(
                getCountryCode(),
                "",
                getMobileNumber(),
                getMobileCountry()
        )
        // Uses the send path, not resendOtpTrigger, so its progress appears as send states rather
        // than resend states.
        sendOtpTrigger.postValue(sendOtpRequest)
    }

    /**
     * The only route into resendOtpResult and the ResendOtp states.
     */
    override fun resendOtpRequest(requestDataModel: RequestDataModel) {
        resendOtpTrigger.postValue(requestDataModel)
    }

    fun isPendingVerify(): Boolean = pendingVerify

    fun isAutoSendPending(): Boolean = autoSendPending

    /**
     * Cleared by applyNumberVerificationState after each case value. Setting it to true again
     * re-arms one automatic send.
     */
    fun updateAutoSendPending(input: Boolean) {
        this.autoSendPending = input
    }

    /**
     * Writes the same field as setPendingVerify. The update variant is the one used by case
     * handling inside this class.
     */
    fun updatePendingVerify(input: Boolean) {
        pendingVerify = input
    }

    override fun setPendingVerify(pendingVerify: Boolean) {
        this.pendingVerify = pendingVerify
    }

    /**
     * Each value runs logicCases.caseType, and its result drives applyNumberVerificationState.
     */
    override fun setCaseType(caseType: Int) {
        caseTypeTrigger.postValue(caseType)
    }

    /**
     * Starts the ROG overview request. Its LOADING status emits nothing; any other non-success
     * result emits RogOverviewErrorState.
     */
    override fun setFormBody(formBody: Map<String, String>) {
        formBodyTrigger.postValue(formBody)
    }

    fun isOtpInProgress(): Boolean = otpInProgress

    /**
     * Same field as setOtpInProgress. Both write it directly with no other effect.
     */
    fun updateOtpInProgress(otpInProgress: Boolean) {
        this.otpInProgress = otpInProgress
    }

    override fun setOtpInProgress(otpInProgress: Boolean) {
        this.otpInProgress = otpInProgress
    }

    /**
     * The remaining getters read live values from logicCases, so each call reflects the latest
     * setter call.
     */
    override fun getEnc(): String {
        return logicCases.enc
    }

    override fun getMobileCountry(): String {
        return logicCases.mobileCountry
    }

    override fun getMobileNumber(): String {
        return logicCases.mobileNumber
    }

    override fun getMobileVerified(): Boolean {
        return logicCases.getMobileVerified()
    }


    /**
     * These setters store values on the shared logic object, where later requests such as
     * resendOtp read them.
     */
    override fun setAbcToken(abcToken: String) {
        logicCases.abcToken = abcToken
    }

    override fun setLoggerMobile(loggerMobile: String) {
        logicCases.loggerMobile = loggerMobile
    }

    override fun setMobileCountry(mobileCountry: String) {
        logicCases.mobileCountry = mobileCountry
    }

    override fun setMobileNumber(mobileNumber: String) {
        logicCases.mobileNumber = mobileNumber
    }

    override fun setMobileStdCode(mobileStdCode: String) {
        logicCases.mobileStdCode = mobileStdCode
    }


    /**
     * Passes the text through, so how it becomes the flag read by getMobileVerified is decided in
     * the logic object.
     */
    override fun setMobileVerified(verifiedText: String) {
        logicCases.setMobileVerified(verifiedText)
    }

    override fun getRegLogger(): String {
        return logicCases.regLogger
    }

    override fun getCountryCode(): String {
        return logicCases.countryCode
    }

}
