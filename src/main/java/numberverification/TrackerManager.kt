/*
 * Lists every state the number-verification screen can render as subclasses of one sealed class,
 * so a when over them can be exhaustive. Apart from LoadingViewState and the two ROG overview
 * states, each state carries the same two session flags, isOtpInProgress and pendingVerify. That
 * lets each step of sending, resending and verifying a code keep those flags alongside its own
 * loading, error and message fields.
 */
package numberverification

import com.zalvara.android.data.network.models.ROGOverviewModel

/** What the number-verification screen shows. */
sealed class TrackerManager

/**
 * A plain class rather than an object or data class, so every instance is distinct and equality
 * compares identity.
 */
class LoadingViewState : TrackerManager()

/**
 * Has the same fields as OtpSentViewState, so the two differ only by type.
 */
data class SendingOtpViewState(
    val isLoading: Boolean, val isError: Boolean, val message: String, val showOtp: Boolean, val showResend: Boolean,
    val isOtpInProgress: Boolean, val pendingVerify: Boolean
) : TrackerManager()

data class OtpSentViewState(
    val isLoading: Boolean, val isError: Boolean, val message: String, val showOtp: Boolean, val showResend: Boolean,
    val isOtpInProgress: Boolean, val pendingVerify: Boolean
) : TrackerManager()

/**
 * Carries a nullable errorMessage in addition to the non-null message.
 */
data class SendOtpErrorViewState(
    val isLoading: Boolean, val isError: Boolean, val message: String, val showOtp: Boolean, val showResend: Boolean,
    val errorMessage: String?, val isOtpInProgress: Boolean, val pendingVerify: Boolean
) : TrackerManager()

/**
 * The resend loading, success and error states share this shape; only the error state adds
 * errorMessage.
 */
data class ResendOtpLoadingState(val isLoading: Boolean, val isOtpInProgress: Boolean, val pendingVerify: Boolean) : TrackerManager()

data class ResendOtpSuccessState(val isLoading: Boolean, val isOtpInProgress: Boolean, val pendingVerify: Boolean) : TrackerManager()

data class ResendOtpErrorState(
    val isLoading: Boolean, val errorMessage: String?, val isOtpInProgress: Boolean, val pendingVerify: Boolean
) : TrackerManager()

/**
 * The verify loading, success and error states mirror the resend trio field for field.
 */
data class VerifyOtpLoadingState(val isLoading: Boolean, val isOtpInProgress: Boolean, val pendingVerify: Boolean) : TrackerManager()

data class VerifyOtpSuccessState(val isLoading: Boolean, val isOtpInProgress: Boolean, val pendingVerify: Boolean) : TrackerManager()

data class VerifyOtpErrorState(
    val isLoading: Boolean, val errorMessage: String?, val isOtpInProgress: Boolean, val pendingVerify: Boolean
) : TrackerManager()

/**
 * rogResponse may be null, so a success state can arrive without a model.
 */
data class RogOverviewSuccessState(val rogResponse: ROGOverviewModel?) : TrackerManager()

/**
 * Like LoadingViewState, a plain class with identity equality.
 */
class RogOverviewErrorState : TrackerManager()

data class SmsPromptState(
    val message: String, val isLoading: Boolean, val isSuccess: Boolean, val isError: Boolean,
    val isOtpInProgress: Boolean, val pendingVerify: Boolean
) : TrackerManager()

data class GamificationState(
    val message: String, val isLoading: Boolean, val isSuccess: Boolean, val isError: Boolean,
    val isOtpInProgress: Boolean, val pendingVerify: Boolean
) : TrackerManager()

data class SmsSentState(
    val message: String, val isLoading: Boolean, val isError: Boolean, val isOtpInProgress: Boolean, val pendingVerify: Boolean
) : TrackerManager()

/** A prompt to verify: [showVerify] shows the verify button. */
data class VerifyPromptState(
    val message: String, val showVerify: Boolean, val isSuccess: Boolean, val isError: Boolean,
    val isOtpInProgress: Boolean, val pendingVerify: Boolean
) : TrackerManager()

data class VerifyStopState(
    val message: String, val showVerify: Boolean, val isSuccess: Boolean, val isError: Boolean,
    val isOtpInProgress: Boolean, val pendingVerify: Boolean
) : TrackerManager()

/**
 * The only state with isVerified and showEdit, next to both isSuccess and isError.
 */
data class VerifiedState(
    val isLoading: Boolean, val isError: Boolean, val message: String, val isOtpInProgress: Boolean, val pendingVerify: Boolean,
    val isVerified: Boolean, val isSuccess: Boolean, val showEdit: Boolean
) : TrackerManager()
