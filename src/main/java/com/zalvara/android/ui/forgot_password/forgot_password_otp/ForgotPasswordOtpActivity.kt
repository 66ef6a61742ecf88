/*
 * Runs a screen where a four-digit code arrives by SMS or is typed into four one-character boxes,
 * is checked through the OTP view model, and on success opens ResetPswdActivity with that code.
 * onCreate injects the factory, builds the view model, reads the username, message and mobile
 * extras, wires the boxes, registers the SMS receiver, observes view state and starts a 30-second
 * countdown. Text watchers move focus forward and call submitCompleteOtp, which verifies only when
 * the boxes together hold four characters. The delete key on an empty box steps back to the
 * previous box. When the countdown ends, the footer turns into a resend link guarded by canResend.
 * View-model states then drive the sending, sent and error displays, and an OtpSent state restarts
 * the countdown after one second.
 */
package com.zalvara.android.ui.forgot_password.forgot_password_otp

import otp.OtpViewModel
import otp.OtpViewModelBase
import otp.OtpViewState
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.di3.InjectorHolder
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.patelshaadi.android.R
import com.zalvara.android.data.network.forget_password.SendOtpResponseWithData
import com.zalvara.android.data.network.forget_password.VerifyOtpResponse
import com.zalvara.android.ui.forgot_password.reset_password.ResetPswdActivity
import com.zalvara.android.ui.number_verification.SmsBroadcastReciever
import com.zalvara.android.utils.Utils
import com.zalvara.android.utils.tracking.FirebaseTracking
import databinding.ActivityEnterOtpBinding
import javax.inject.Inject

/**
 * Serves as the shared key and long-click listener for all four boxes, and tells them apart by
 * view id.
 */
class ForgotPasswordOtpActivity : AppCompatActivity(), View.OnKeyListener, View.OnLongClickListener {

    /**
     * Passed to viewModel.resendOtp. It stays empty unless the "username" extra passes
     * Utils.checkIfEmpty.
     */
    private var username = ""
    /**
     * message is the text shown in tvMessage, and mobile, when present, is the part of it set in a
     * medium typeface.
     */
    private var message = ""
    private var mobile = ""
    private lateinit var viewModel: OtpViewModelBase
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The code most recently assembled from the four boxes, forwarded as the "otp" extra to
     * ResetPswdActivity.
     */
    private var otp = ""
    lateinit var binding: ActivityEnterOtpBinding
    // whether the resend link may request a new OTP
    var canResend = true
    /**
     * Held so that onDestroy can cancel the countdown before its callbacks touch views of a
     * destroyed activity.
     */
    private var resendTimer: CountDownTimer? = null
    /**
     * Built once with function references, so the same instance is registered in
     * startSmsRetriever2 and unregistered in onDestroy.
     */
    private val smsReceiver = SmsBroadcastReciever(::otpReceived, ::otpTimedOut, ::otpError)


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_enter_otp)

        // Must come before the next line, because viewModelFactory is lateinit and reading it
        // before injection throws.
        InjectorHolder.injector.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[OtpViewModel::class.java]

        setupActionBar()
        // Runs after setContentView because showMessage writes into binding.tvMessage.
        readIntentExtras()
        setupViews()
        // Started last, so the first tick writes into a footer that setupViews has already
        // prepared.
        startResendTimer()
    }

    private fun setupActionBar() {
        supportActionBar?.setTitle(getString(R.string.forgot_password))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // ADJUST_RESIZE shrinks the layout for the keyboard, and ALWAYS_HIDDEN keeps the keyboard
        // closed when the screen opens.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
    }

    private fun setupViews() {
        addOtpTextWatchers()
        setupOtpBoxes()
        attachKeyListeners()
        attachLongClickListeners()
        startSmsRetriever2()
        binding.clRoot.setOnClickListener { view -> onRootClicked(view) }
        binding.tvEditUsername.setOnClickListener { view -> onEditUsernameClicked(view) }
        // Observed with this activity as lifecycle owner, so states arrive only while it is
        // started. If getViewState returns null, no observer is attached and no state is ever
        // handled.
        viewModel.getViewState()?.observe(this) { state -> handleViewState(state) }
    }

    fun readIntentExtras() {
        // Each field is copied only when Utils.checkIfEmpty returns false for its extra; otherwise
        // it keeps its empty default.
        if (!Utils.checkIfEmpty(intent.getStringExtra("username")))
            username = intent.getStringExtra("username") ?: ""
        if (!Utils.checkIfEmpty(intent.getStringExtra("message")))
            message = intent.getStringExtra("message") ?: ""
        if (!Utils.checkIfEmpty(intent.getStringExtra("mobile")))
            mobile = intent.getStringExtra("mobile") ?: ""
        showMessage()
    }

    fun setupOtpBoxes() {
        attachFocusListener(binding.edtOtp1)
        attachFocusListener(binding.edtOtp2)
        attachFocusListener(binding.edtOtp3)
        attachFocusListener(binding.edtOtp4)
    }

    fun attachFocusListener(et: EditText) {
        et.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onOtpFocusChanged(v, hasFocus)
        }
    }

    fun attachKeyListeners() {
        binding.edtOtp4.setOnKeyListener(this)
        binding.edtOtp3.setOnKeyListener(this)
        binding.edtOtp2.setOnKeyListener(this)
        binding.edtOtp1.setOnKeyListener(this)
    }

    fun attachLongClickListeners() {
        binding.edtOtp4.setOnLongClickListener(this)
        binding.edtOtp3.setOnLongClickListener(this)
        binding.edtOtp2.setOnLongClickListener(this)
        binding.edtOtp1.setOnLongClickListener(this)
    }

    /*
     * Fills the OTP boxes with an auto-read code and submits it.
     */
    fun fillOtpFields(verificationCode: String) {
        try {

            // Returns without touching the boxes when viewModel.isSubmitting returns true for this
            // code.
            if (viewModel.isSubmitting(verificationCode)) return

            // Clearing fires each box's watcher with empty text. No verify is sent because the
            // assembled code stays shorter than four. The clear icons are left visible, which is
            // why the next four lines hide them.
            clearOtpFields()
            binding.ivClearOtp1.visibility = View.GONE
            binding.ivClearOtp2.visibility = View.GONE
            binding.ivClearOtp3.visibility = View.GONE
            binding.ivClearOtp4.visibility = View.GONE
            // A code of "4821" puts 4, 8, 2 and 1 into boxes one to four. A code shorter than four
            // characters makes substring throw, and the catch below ignores it, so the boxes can
            // stay partly filled.
            binding.edtOtp1.setText(verificationCode.substring(0, 1))
            binding.edtOtp2.setText(verificationCode.substring(1, 2))
            binding.edtOtp3.setText(verificationCode.substring(2, 3))
            // Each setText fires that box's OtpTextWatcher. Filling edtOtp4 completes the code, so
            // submitCompleteOtp runs from there.
            binding.edtOtp4.setText(verificationCode.substring(3, 4))
            // Moves the cursor after the last digit.
            binding.edtOtp4.setSelection(Utils.getText(binding.edtOtp4).length)

            //submit
            this.otp = "" + binding.edtOtp1.text + binding.edtOtp2.text + binding.edtOtp3.text + binding.edtOtp4.text
            // The verify has already started from edtOtp4's watcher; this branch only updates the
            // progress and status views.
            if (this.otp.length == 4) {
                binding.progressBar.visibility = View.VISIBLE
                binding.tvAutoReading.text = getString(R.string.auto_reading_otp)
            } else {
                binding.tvError.visibility = View.VISIBLE
                binding.tvError.text = "Invalid OTP !!"
            }

        } catch (e: Exception) {
        }
    }


    /**
     * Acts only when a box gains focus. It refreshes every clear icon from its box's text and then
     * hides the icon of the focused box.
     */
    private fun onOtpFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) return

        when (v.id) {
            R.id.edt_otp_1 -> {
                updateClearIcons()
                binding.ivClearOtp1.visibility = View.GONE
            }
            R.id.edt_otp_2 -> {
                updateClearIcons()
                binding.ivClearOtp2.visibility = View.GONE
            }
            R.id.edt_otp_3 -> {
                updateClearIcons()
                binding.ivClearOtp3.visibility = View.GONE
            }
            R.id.edt_otp_4 -> {
                updateClearIcons()
                binding.ivClearOtp4.visibility = View.GONE
            }
        }
    }

    private fun onRootClicked(_view: View) {
        hideKeyboard(binding.clRoot)
    }

    fun showMessage() {
        // With no mobile extra, the message is shown unstyled.
        if (mobile.isNotEmpty()) highlightMobile()
        else binding.tvMessage.text = message
    }

    fun highlightMobile() {
        // start is the first occurrence of mobile in message. For message "OTP sent to 98765" and
        // mobile "98765", start is 12 and end is 17.
        val start = message.indexOf(mobile)
        val end = start + mobile.length

        val spannable = SpannableString(message)
        // A size of 0 and null colours leave the text's size and colours as they are, so only the
        // typeface changes.
        spannable.setSpan(
            TextAppearanceSpan("sans-serif-medium", Typeface.NORMAL, 0, null, null),
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvMessage.text = spannable
    }

    private fun onEditUsernameClicked(_view: View) {
        val bundle = Bundle().apply {
            putString("event_type", FirebaseTracking.FORGOT_PASSWORD_EVENT.edit_username.name)
        }
        FirebaseTracking.trackEvent("forgot_password", bundle)
        finish()
    }

    /**
     * Handles backspace from boxes two to four. When the box is already empty, the previous box is
     * cleared and focused, so repeated deletes walk backward. Box one has no earlier box and gets
     * no case.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN) {
            when (v?.id) {
                R.id.edt_otp_2 -> {
                    if (binding.edtOtp2.text?.isEmpty() == true) {
                        binding.edtOtp1.setText("")
                        binding.edtOtp1.requestFocus()
                    }
                }
                R.id.edt_otp_3 -> {
                    if (Utils.getText(binding.edtOtp3) == "") {
                        binding.edtOtp2.setText("")
                        binding.edtOtp2.requestFocus()
                    }
                }
                R.id.edt_otp_4 -> {
                    if (Utils.getText(binding.edtOtp4) == "") {
                        binding.edtOtp3.setText("")
                        binding.edtOtp3.requestFocus()
                    }
                }
            }
        }
        // Returning false lets the EditText still run its own handling of the key.
        return false
    }

    /**
     * Returning true consumes every long press on the boxes, so their built-in long-press handling
     * never runs.
     */
    override fun onLongClick(v: View?): Boolean = true

    fun startResendTimer() {
        showResendProgress()

        // A 30-second countdown that ticks each second. When it finishes, progress is hidden, the
        // auto-read failure text is shown and the footer becomes the resend link.
        resendTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the remainder, so 12 400 ms left shows "12 secs".
                updateCountdownText(millisUntilFinished)
            }

            override fun onFinish() {
                binding.progressBar.visibility = View.GONE
                binding.tvError.visibility = View.VISIBLE
                binding.tvError.text = getString(R.string.auto_reading_unsuccessful)
                showResendLink()
            }
        }.start()
    }

    fun showResendProgress() {
        setResendVisible(true)
        binding.progressBar.visibility = View.VISIBLE
        hideErrorViews()
    }

    fun showResendLink() {
        val fullText = getString(R.string.resend_footer)

        // Without LinkMovementMethod, taps on the ClickableSpan would not reach its onClick.
        binding.tvCounterAndResend.movementMethod = LinkMovementMethod.getInstance()
        binding.tvCounterAndResend.setText(
            buildResendSpan(fullText),
            TextView.BufferType.SPANNABLE
        )
    }

    private fun buildResendSpan(fullText: String): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(fullText)
        val resendText = getString(R.string.resend_otp)

        // The clickable range starts where the resend_otp text begins but runs only for the length
        // of the resend string, so just that prefix is tappable.
        val start = fullText.indexOf(resendText)
        val end = start + getString(R.string.resend).length

        val clickSpan = object : ClickableSpan() {

            override fun onClick(widget: View) {

                // Recolours the link at once as tap feedback. setResendColor replaces the text
                // with a plain coloured span, so the link is not clickable until showResendLink
                // rebuilds it 100 ms later.
                val clickedColor = ContextCompat.getColor(application, R.color.blue_15)
                setResendColor(fullText, clickedColor)

                android.os.Handler().postDelayed({
                    showResendLink()
                    // canResend lets only one resend request through. It is set true again by an
                    // OtpSent or DelayedError state, so repeated taps in between only redraw the
                    // link.
                    if (canResend) {
                        resendOtp()
                        canResend = false
                    }
                }, 100)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Drops the underline and fake bold that the default link drawing would apply,
                // keeping only the link colour.
                ds.isUnderlineText = false
                ds.isFakeBoldText = false
                ds.linkColor = ContextCompat.getColor(application, R.color.blue_4)
            }
        }

        // Flags 0 give the span the default inclusive-exclusive behaviour. This text is not edited
        // afterward, so the flag has no effect here.
        spannable.setSpan(clickSpan, start, end, 0)
        return spannable
    }

    fun addOtpTextWatchers() {

        binding.edtOtp1.addTextChangedListener(OtpTextWatcher(binding.edtOtp1))
        binding.edtOtp2.addTextChangedListener(OtpTextWatcher(binding.edtOtp2))
        binding.edtOtp3.addTextChangedListener(OtpTextWatcher(binding.edtOtp3))
        binding.edtOtp4.addTextChangedListener(OtpTextWatcher(binding.edtOtp4))
    }

    fun submitCompleteOtp() {

        // Empty boxes add nothing, so "4" + "8" + "" + "1" gives "481", whose length of 3 skips
        // the verify.
        otp = "" + binding.edtOtp1.text + binding.edtOtp2.text + binding.edtOtp3.text + binding.edtOtp4.text

        if (otp.length == 4) {
            // The auto-filled path also arrives here through edtOtp4's watcher, so the
            // manual_verify event is logged for auto-read codes too.
            viewModel.verifyOtp(otp)

            val bundle = Bundle()
            bundle.putString("event_type", FirebaseTracking.FORGOT_PASSWORD_EVENT.manual_verify.name)
            FirebaseTracking.trackEvent("forgot_password", bundle)
        }
    }

    fun clearOtpFields() {
        binding.edtOtp1.setText("")
        binding.edtOtp2.setText("")
        binding.edtOtp3.setText("")
        binding.edtOtp4.setText("")

        // Clears focus so that no box keeps its clear icon hidden after updateClearIcons, which
        // here shows all four icons.
        binding.edtOtp1.clearFocus()
        binding.edtOtp2.clearFocus()
        binding.edtOtp3.clearFocus()
        binding.edtOtp4.clearFocus()

        updateClearIcons()
    }

    /*
    * method to control resend visibility
    */
    fun setResendVisible(show: Boolean) {
        binding.tvCounterAndResend.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    fun onLoading(show: Boolean) {
    }

    fun onError(errorMessage: String) {
        showError(errorMessage)
    }

    private fun onSmsRetrieverSuccess(aVoid: Void?) {
    }

    private fun logSmsRetrieverFailure(e: Exception) {
        e.printStackTrace()
    }

    private fun onResendDelayElapsed() {
        startResendTimer()
    }

    /*start retriever*/
    private fun startSmsRetriever2() {
        val task = SmsRetriever.getClient(this).startSmsRetriever()
        task.addOnSuccessListener { aVoid ->
            onSmsRetrieverSuccess(aVoid)
        }

        task.addOnFailureListener { e ->
            logSmsRetrieverFailure(e)
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Registered only once, from onCreate, and unregistered in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, RECEIVER_EXPORTED)
        } else {
            registerReceiver(smsReceiver, intentFilter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        resendTimer?.cancel()
        try {   // the receiver may already be unregistered
            unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /*
     * Requests a new OTP for the entered username
     */
    fun resendOtp() {
        // The boxes stay disabled until a Sending(false) state or restoreAfterError enables them
        // again.
        binding.edtOtp1.isEnabled = false
        binding.edtOtp2.isEnabled = false
        binding.edtOtp3.isEnabled = false
        binding.edtOtp4.isEnabled = false

        viewModel.resendOtp(username)

        val bundle = Bundle()
        bundle.putString("event_type", FirebaseTracking.FORGOT_PASSWORD_EVENT.resend.name)
        FirebaseTracking.trackEvent("forgot_password", bundle)
    }

    fun updateCountdownText(millisUntilFinished: Long) {
        // Replaces any spannable or link text with plain text, and the resend link is not restored
        // until the timer's onFinish.
        binding.tvCounterAndResend.text =
            "You can resend OTP in ${millisUntilFinished / 1000} secs"
    }

    fun showError(errorMessage: String) {
        binding.progressBar.visibility = View.GONE
        binding.tvError.visibility = View.VISIBLE
        binding.tvError.text = errorMessage
        // Hides the keyboard through tvError's window token. Any view attached to this window
        // would serve.
        hideKeyboard(binding.tvError)
    }

    fun hideErrorViews() {
        binding.tvError.visibility = View.GONE
        binding.ivErrorIcon.visibility = View.GONE
    }

    /**
     * Shows "Sending OTP..." with the boxes disabled for 700 ms, then restoreAfterError hides the
     * footer, re-enables the boxes and shows the message with the error icon.
     */
    fun showDelayedError(message: String) {
        setResendVisible(true)

        binding.tvError.visibility = View.GONE
        binding.tvCounterAndResend.text = "Sending OTP..."
        hideKeyboard(binding.tvCounterAndResend)
        binding.edtOtp1.isEnabled = false
        binding.edtOtp2.isEnabled = false
        binding.edtOtp3.isEnabled = false
        binding.edtOtp4.isEnabled = false

        android.os.Handler().postDelayed({
            restoreAfterError(message)
        }, 700)
    }

    /**
     * The footer is visible only while sending. Leaving the sending state re-enables the boxes
     * that resendOtp disabled, but it does not clear an error shown meanwhile.
     */
    fun showSendingState(isSending: Boolean){

        setResendVisible(isSending)
        if (isSending) binding.tvError.visibility = View.GONE
        binding.tvCounterAndResend.text = "Sending OTP..."
        hideKeyboard(binding.tvCounterAndResend)
        if (!isSending) {
            binding.edtOtp1.isEnabled = true
            binding.edtOtp2.isEnabled = true
            binding.edtOtp3.isEnabled = true
            binding.edtOtp4.isEnabled = true
        }
    }

    fun onOtpSent(response: SendOtpResponseWithData) {
        // Empties the boxes so that the new code is entered or auto-filled into blank fields.
        clearOtpFields()
        binding.tvCounterAndResend.visibility = View.VISIBLE

        // The flagged fromHtml overload exists only from API 24 (N), so older devices use the
        // single-argument form.
        binding.tvCounterAndResend.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml("<font color='#0ed279'>OTP Sent</font>", Html.FROM_HTML_MODE_LEGACY)
            else
                Html.fromHtml("<font color='#0ed279'>OTP Sent</font>")

        // After one second of "OTP Sent", the countdown restarts and hides error views again
        // through showResendProgress.
        android.os.Handler().postDelayed({
            onResendDelayElapsed()
        }, 1000)
    }

    fun navigateToResetPassword(response: VerifyOtpResponse) {
        val intent = Intent(this, ResetPswdActivity::class.java)
        // Sends the field otp, which is the last code assembled from the boxes rather than
        // anything read from the response.
        intent.putExtra("otp", otp)
        startActivity(intent)
        // Finished so that Back from the reset screen does not return to this screen.
        finish()
    }

    private fun handleViewState(state: OtpViewState) {
        when (state) {

            is OtpViewState.Loading ->
                onLoading(state.value)

            is OtpViewState.Sending ->
                showSendingState(state.value)

            is OtpViewState.OtpSent -> {
                // A successful send re-arms the resend link for the next countdown.
                canResend = true
                onOtpSent(state.value)
            }

            is OtpViewState.OtpVerified ->
                navigateToResetPassword(state.value)

            is OtpViewState.Error ->
                onError(state.value!!)

            is OtpViewState.DelayedError -> {
                canResend = true
                showDelayedError(state.value!!)
            }
        }
    }

    /**
     * Uses the same range as buildResendSpan so that the recoloured part matches the tappable
     * part.
     */
    fun setResendColor(fullText: String, color: Int) {
        val resendText = getString(R.string.resend_otp)
        val start = fullText.indexOf(resendText)
        val end = start + getString(R.string.resend).length

        val spannable = SpannableString(fullText)
        spannable.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvCounterAndResend.text = spannable
    }

    private fun restoreAfterError(message: String) {

        // The footer is hidden even though its text is set next.
        setResendVisible(false)
        binding.tvCounterAndResend.text = "Sending OTP..."
        hideKeyboard(binding.tvCounterAndResend)
        binding.edtOtp1.isEnabled = true
        binding.edtOtp2.isEnabled = true
        binding.edtOtp3.isEnabled = true
        binding.edtOtp4.isEnabled = true
        binding.tvError.visibility = View.VISIBLE
        binding.ivErrorIcon.visibility = View.VISIBLE
        binding.tvError.text = message
    }

    fun hideKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     *  This is OTP boxes clear Icons Handliing
     */
    fun updateClearIcons() {
        // A box's clear icon is shown when that box is empty and hidden when it holds text.
        binding.ivClearOtp1.visibility =
            if (binding.edtOtp1.text?.isEmpty() == true) View.VISIBLE else View.GONE

        binding.ivClearOtp2.visibility =
            if (binding.edtOtp2.text?.isEmpty() == true) View.VISIBLE else View.GONE

        binding.ivClearOtp3.visibility =
            if (binding.edtOtp3.text?.isEmpty() == true) View.VISIBLE else View.GONE

        binding.ivClearOtp4.visibility =
            if (binding.edtOtp4.text?.isEmpty() == true) View.VISIBLE else View.GONE
    }

    /**
     * This method is using for SMS read tracking
     */
    private fun otpError() {
        val bundle = Bundle().apply {
            putString("event_type",
                FirebaseTracking.FORGOT_PASSWORD_EVENT.sms_receiver_error.name)
        }
        FirebaseTracking.trackEvent("forgot_password", bundle)
    }


    private fun otpReceived(otp: String) {

        val bundle = Bundle().apply {
            putString("event_type",
                FirebaseTracking.FORGOT_PASSWORD_EVENT.sms_receiver_success.name)
        }
        FirebaseTracking.trackEvent("forgot_password", bundle)

        // Filling the boxes runs the verify through edtOtp4's watcher before the auto_verify event
        // below is logged.
        fillOtpFields(otp)

        val autoVerifyBundle = Bundle().apply {
            putString("event_type",
                FirebaseTracking.FORGOT_PASSWORD_EVENT.auto_verify.name)
        }
        FirebaseTracking.trackEvent("forgot_password", autoVerifyBundle)
    }

    private fun otpTimedOut() {

        val bundle = Bundle().apply {
            putString("event_type",
                FirebaseTracking.FORGOT_PASSWORD_EVENT.sms_receiver_timeout.name)
        }
        FirebaseTracking.trackEvent("forgot_password", bundle)
    }

    /**
     * This is Number keys handling Inner Class
     */
    inner class OtpTextWatcher(private val otpField: View) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        /**
         * In boxes one to three, typing one character moves focus to the next box, and every
         * change, deletions included, tries submitCompleteOtp. That call verifies only when all
         * four boxes are filled.
         */
        override fun afterTextChanged(s: Editable) {
            val value = s.toString()

            when (otpField.id) {

                R.id.edt_otp_1 -> {
                    if (value.length == 1) binding.edtOtp2.requestFocus()
                    submitCompleteOtp()
                }

                R.id.edt_otp_2 -> {
                    if (value.length == 1) binding.edtOtp3.requestFocus()
                    submitCompleteOtp()
                }

                R.id.edt_otp_3 -> {
                    if (value.length == 1) binding.edtOtp4.requestFocus()
                    submitCompleteOtp()
                }

                R.id.edt_otp_4 -> {
                    // Box four submits only when it is non-empty, so clearing it never triggers a
                    // verify attempt.
                    if (binding.edtOtp4.text.toString() != "") submitCompleteOtp()
                }
            }
        }
    }
}
