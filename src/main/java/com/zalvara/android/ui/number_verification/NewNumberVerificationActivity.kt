/*
 * Runs the OTP screen: the send, resend and verify buttons call NumberVerificationViewModel, and
 * render turns each emitted state into message text, error text or the OTP fields appearing. A
 * successful send starts the SMS Retriever, and the receiver's first callback can fill the OTP and
 * press verify. Before each send or resend, the mobile field is parsed again into the view model.
 */
package com.zalvara.android.ui.number_verification

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di3.InjectorHolder
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.patelshaadi.android.R
import com.zalvara.android.data.number_verification.RequestDataModel
import com.zalvara.android.data.number_verification.VerifyOtpRequestDataModel
import numberverification.GamificationState
import numberverification.NumberVerificationViewModel
import numberverification.OtpSentViewState
import numberverification.ResendOtpErrorState
import numberverification.SendOtpErrorViewState
import numberverification.SmsPromptState
import numberverification.SmsSentState
import numberverification.TrackerManager
import numberverification.VerifiedState
import numberverification.VerifyOtpErrorState
import numberverification.VerifyOtpSuccessState
import numberverification.VerifyPromptState
import numberverification.VerifyStopState
import javax.inject.Inject

/**
 * Verifies the member's mobile number by an OTP. Opened for a case type in "number_verification_reg_type"
 * and, optionally, the number in "mobile" ("+91-9876543210"); answers RESULT_OK with the case type once verified.
 */
class NewNumberVerificationActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: NumberVerificationViewModel
    /**
     * Read from the intent on every access. Without the extra it falls back to the verify-page
     * case type, and the same value goes back in the result.
     */
    private val caseType get() = intent.getIntExtra(EXTRA_CASE_TYPE, NumberVerificationViewState.USER_CLICKED_ON_VERIFY_PAGE.caseType)
    /**
     * The first callback, given an OTP, fills the OTP box and clicks verify. That runs the
     * listener set in onCreate, which sends the typed OTP with the view model's number.
     */
    private val smsReceiver = SmsBroadcastReciever({ otp ->
        requireViewById<EditText>(R.id.edt_otp).setText(otp)
        requireViewById<View>(R.id.btn_verify).performClick()
    }, {}, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_number_verification_activity)
        InjectorHolder.injector.inject(this)
        // Comes after injection, since viewModelFactory is lateinit.
        viewModel = ViewModelProvider(this, viewModelFactory)[NumberVerificationViewModel::class.java]
        // Needs the view model to exist, as setNumber writes into it and into the mobile field.
        intent.getStringExtra("mobile")?.let { setNumber(it) }
        requireViewById<View>(R.id.btn_send_otp).setOnClickListener { viewModel.sendOtpRequest(request()) }
        requireViewById<View>(R.id.tv_resend).setOnClickListener { viewModel.resendOtpRequest(request()) }
        requireViewById<View>(R.id.btn_verify).setOnClickListener {
            viewModel.verifyOtp(VerifyOtpRequestDataModel(viewModel.getMobileNumber(), requireViewById<EditText>(R.id.edt_otp).text.toString()))
        }
        viewModel.getViewState().observe(this, ::render)
        viewModel.setCaseType(caseType)
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // From API 33 the exported flag is passed explicitly, and SmsRetriever.SEND_PERMISSION
        // limits which senders can reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, RECEIVER_EXPORTED)
        } else {
            registerReceiver(smsReceiver, intentFilter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the receiver stays registered no longer than
        // the activity.
        unregisterReceiver(smsReceiver)
    }

    /**
     * Uses the code and number the view model splits out. A code of "+44" is stored as "44" and an
     * empty code as "91". The country is always India, and the field is rewritten with the number
     * alone.
     */
    private fun setNumber(combined: String) {
        val number = viewModel.splitCombinedNumber(combined)
        viewModel.setMobileStdCode(number.countryCode.removePrefix("+").ifEmpty { DEFAULT_ISD_CODE })
        viewModel.setMobileCountry(DEFAULT_COUNTRY)
        viewModel.setMobileNumber(number.number)
        requireViewById<EditText>(R.id.edt_mobile).setText(number.number)
    }

    private fun request(): RequestDataModel {
        // Re-reads the mobile field each time, so a send or resend carries the number as it is on
        // screen.
        setNumber(requireViewById<EditText>(R.id.edt_mobile).text.toString())
        return RequestDataModel(viewModel.getCountryCode(), "", viewModel.getMobileNumber(), viewModel.getMobileCountry())
    }

    private fun render(state: TrackerManager) {
        val error = requireViewById<TextView>(R.id.tv_error)
        when (state) {
            is SmsPromptState -> message(state.message)
            is GamificationState -> message(state.message)
            is SmsSentState -> message(state.message)
            is VerifyPromptState -> message(state.message)
            is VerifyStopState -> message(state.message)
            is VerifiedState -> message(state.message)
            is OtpSentViewState -> {
                // The retriever starts only once an OTP has been sent. The OTP field, verify
                // button and resend link then appear, and any earlier error is hidden.
                SmsRetriever.getClient(this).startSmsRetriever()
                error.visibility = View.GONE
                listOf(R.id.edt_otp, R.id.btn_verify, R.id.tv_resend).forEach { requireViewById<View>(it).visibility = View.VISIBLE }
            }
            is SendOtpErrorViewState -> showError(error, state.errorMessage)
            is ResendOtpErrorState -> showError(error, state.errorMessage)
            is VerifyOtpErrorState -> showError(error, state.errorMessage)
            is VerifyOtpSuccessState -> {
                // The caller gets the case type back under the key it sent it with.
                setResult(RESULT_OK, Intent().putExtra(EXTRA_CASE_TYPE, caseType))
                finish()
            }
            else -> {}
        }
    }

    private fun message(text: String) {
        requireViewById<TextView>(R.id.tv_message).text = text
    }

    private fun showError(error: TextView, message: String?) {
        error.text = message
        error.visibility = View.VISIBLE
    }

    private companion object {
        const val EXTRA_CASE_TYPE = "number_verification_reg_type"
        const val DEFAULT_ISD_CODE = "91"
        const val DEFAULT_COUNTRY = "India"
    }
}
