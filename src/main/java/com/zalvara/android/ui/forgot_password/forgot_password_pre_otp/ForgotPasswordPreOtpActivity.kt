/*
 * Runs the forgot-password entry screen, where the user types a mobile number or email and asks
 * for an OTP. A tap on the send button or the keyboard's send action first checks for blank input,
 * then asks the view model whether the text is a mobile number and has it validated. The view
 * model's answer comes back as an EmptyState through the observed LiveData, and handleViewState
 * turns it into an OTP request, an error message or a button state. A successful send plays a
 * short chain of animations on the shared handler and then opens ForgotPasswordOtpActivity;
 * otpSendPending lets onResume put the button back when the user returns.
 */
package com.zalvara.android.ui.forgot_password.forgot_password_pre_otp

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.patelshaadi.android.R
import com.zalvara.android.data.network.forget_password.SendOtpResponseWithData
import com.zalvara.android.ui.forgot_password.forgot_password_otp.ForgotPasswordOtpActivity
import com.zalvara.android.utils.Utils
import com.zalvara.android.utils.tracking.FirebaseTracking
import databinding.ActivityPreOtpEmailOrPhoneBinding
import app.di3.InjectorHolder
import forgotpassword.EmptyState
import forgotpassword.ForgotPasswordMessages
import forgotpassword.ForgotPasswordPreOtpViewModel
import forgotpassword.IForgotPasswordPreOtpViewModel
import registration.RegPageIntentSelector
import javax.inject.Inject

/**
 * Acts as its own focus and long-click listener for the input field.
 */
class ForgotPasswordPreOtpActivity : AppCompatActivity(), View.OnFocusChangeListener,
    View.OnLongClickListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Obtained from the injected factory, so injection must run before it is created.
     */
    private lateinit var viewModel: IForgotPasswordPreOtpViewModel
    lateinit var binding: ActivityPreOtpEmailOrPhoneBinding
    /**
     * Set true in onOtpSent once the button has been swapped for the sent icon. onResume reads it
     * to restore the button after the OTP screen closes, then clears it.
     */
    private var otpSendPending = false
    /**
     * Holds the delayed steps of the success sequence; onBackPressed removes all of them at once.
     */
    private val handler = Handler()

    @Inject
    lateinit var regPageIntentSelector: RegPageIntentSelector

    /**
     * On each edit it swaps the input typeface and clears any error shown from an earlier attempt.
     */
    private val emailTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateInputTypeface()
            onEmailTextChanged()
        }

        override fun afterTextChanged(s: Editable?) {}

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must follow the layout and precede the ViewModelProvider call, which reads the
        // lateinit viewModelFactory.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pre_otp_email_or_phone)
        InjectorHolder.injector.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ForgotPasswordPreOtpViewModel::class.java) as IForgotPasswordPreOtpViewModel
        // Runs before setupListeners, so the prefilled username is set before the text watcher is
        // attached and does not clear state through onEmailTextChanged.
        setupActionBar()
        setupListeners()
    }

    /**
     * Both validation states lead to the same sendOtpRequest when valid; only ErrorWithCode also
     * reveals the sign-up link.
     */
    private fun handleViewState(forgotPasswordViewState: EmptyState) {
        when (forgotPasswordViewState) {
            is EmptyState.Loading -> {
                setSendButtonLoading(forgotPasswordViewState.isLoading)
            }

            is EmptyState.Error -> {
                val error = forgotPasswordViewState.error!!
                onError(error)
            }


            is EmptyState.ErrorWithCode -> {
                val error = forgotPasswordViewState.error!!
                val errorShortCode = forgotPasswordViewState.errorShortCode!!
                onSendOtpError(error, errorShortCode)
            }

            is EmptyState.Success -> {
                val sendOtpResponseWithData = forgotPasswordViewState.sendOtpResponseWithData
                onSendOtpSuccess(sendOtpResponseWithData)
            }

            is EmptyState.MobileValidation -> {

                if (forgotPasswordViewState.isValid) {
                    sendOtpRequest()
                } else {
                    showError("Incorrect mobile no. Please enter valid mobile no.")
                }

            }

            is EmptyState.EmailValidation -> {
                if (forgotPasswordViewState.isValid) {
                    sendOtpRequest()
                } else {
                    showError("Incorrect email address format. Please type a valid email address. Example username@example.com")
                }
            }
        }
    }

    /**
     * show/hide keyboard.
     */
    private fun setKeyboardVisible(view: View, visible: Boolean) {
        val imm = getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        if (visible) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        else imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Shows or hides the sign-up link and its hint as a pair, despite the name. They appear only
     * after an error with a code and are hidden on typing or any other error.
     */
    private fun setProgressVisible(show: Boolean) {
        binding.tvSignUp.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvSignUpHint.visibility = if (show) View.VISIBLE else View.GONE
    }


    /**
     * This method check the keyboard visibility. If some view is focused and keyboard is visble, scrolls view height just to the bottom of the scroll.
     *It animates only when there is keyboard displayed
     */
    private fun checkKeyboardOpen() {
        val r = Rect()

        binding.layoutParent.getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = binding.layoutParent.rootView.height

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        val keypadHeight = screenHeight - r.bottom

        // 0.15 ratio is perhaps enough to determine keypad height.
        if (keypadHeight > screenHeight * 0.15) {
            binding.svRoot.postDelayed({
                scrollToBottomDelayed()
            }, 300)
        }
    }

    private fun scrollToBottomDelayed() {
        scrollToBottom()
    }
    /**
     * Passes the server message and mobile, plus the raw typed username, to the OTP screen; the
     * keyboard is closed first.
     */
    private fun navigateToOtp(data: SendOtpResponseWithData) {
        setKeyboardVisible(binding.btnSendOtp, false)
        val intent = Intent(this, ForgotPasswordOtpActivity::class.java)
        intent.putExtra("message", data.data.message)
        intent.putExtra("mobile", data.data.mobile)
        intent.putExtra("username", Utils.getText(binding.edEmailOrPhone))
        startActivity(intent)
    }

    /**
     * An empty field takes the hint font and a filled one the input font, both borrowed from
     * helper text views in the layout.
     */
    private fun updateInputTypeface() {
        binding.edEmailOrPhone.typeface = if (binding.edEmailOrPhone.text.isNullOrEmpty()) binding.tvHintFont.typeface else binding.tvInputFont.typeface
    }

    private fun submitEmailOrPhone() {

        // Blank input stops here with the empty-input message and never reaches the view model.
        if (Utils.getText(binding.edEmailOrPhone).isBlank()) {
            showError(ForgotPasswordMessages.getEmptyInputError())
            return
        }

        if (viewModel.isMobileNumber(Utils.getText(binding.edEmailOrPhone)))
            viewModel.validateMobileNumber(Utils.getText(binding.edEmailOrPhone))
        else
            viewModel.validateEmail(Utils.getText(binding.edEmailOrPhone))
    }

    private fun setupActionBar() {
        supportActionBar?.setTitle(getString(R.string.forgot_password))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Requested before the view-state observer is attached in setupListeners.
        viewModel.getGuestToken()
        // Keeps the keyboard closed when the screen opens, until the field gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        prefillUsername()
    }

    private fun startOtpSentAnimation(data: SendOtpResponseWithData) {
        val drawable = binding.ivOtpSent.drawable
        // The image's drawable must implement Animatable, or this cast throws.
        val animatedVectorDrawable = drawable as Animatable
        animatedVectorDrawable.start()
        onOtpSent(data)
    }

    private fun openRegistration() {
        val intent = regPageIntentSelector.getRegistrationIntent(applicationContext)
        intent.putExtra("REG_PAGE", "REG1");
        startActivity(intent)
    }
    /**
     * Only IME_ACTION_SEND is consumed. While the button is disabled during loading, the action is
     * still consumed but does not submit, so a second request is not sent.
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean  {
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (binding.btnSendOtp.isEnabled) submitEmailOrPhone()
            handled = true
        }
        return handled
    }

    private fun setupListeners() {


        setupKeyboardListener()
        setupEditorActionListener()

        // Tapping the background closes the keyboard.
        binding.layoutMain.setOnClickListener { view ->
            setKeyboardVisible(view, false)
        }

        binding.tvSignUp.setOnClickListener { view ->
            val bundle = Bundle()
            bundle.putString("event_type", FirebaseTracking.FORGOT_PASSWORD_EVENT.error_sign_up_click.name)
            FirebaseTracking.trackEvent("forgot_password", bundle)
            openRegistration()
        }

        binding.edEmailOrPhone.onFocusChangeListener = this
        // The long-click handler consumes the event, so the field shows no long-press action.
        binding.edEmailOrPhone.setOnLongClickListener(this)
        binding.edEmailOrPhone.isFocusableInTouchMode = true
        binding.edEmailOrPhone.isFocusable = true
        binding.edEmailOrPhone.addTextChangedListener(emailTextWatcher)


        binding.btnSendOtp.setOnClickListener { view ->
            val bundle = Bundle()
            bundle.putString("event_type", FirebaseTracking.FORGOT_PASSWORD_EVENT.send_otp.name)
            FirebaseTracking.trackEvent("forgot_password", bundle)
            submitEmailOrPhone()
        }


        // Every state the view model emits is routed to handleViewState while this activity is at
        // least started.
        viewModel.getViewState()?.observe(this, Observer {
            handleViewState(it)
        })

        // Applies the right typeface to any text prefilled before the watcher existed.
        updateInputTypeface()

    }

    fun setupKeyboardListener() {
        // Fires on every layout pass, so each resize while the keyboard is up can post another
        // scroll.
        binding.layoutParent.viewTreeObserver.addOnGlobalLayoutListener {
            checkKeyboardOpen()
        }
    }

    fun setupEditorActionListener() {
        // Email text edit listener for when keyboard submit action is triggered by user
        findViewById<AppCompatEditText>(R.id.ed_email_or_phone).setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
    }

    /**
     * Example: last child bottom 1500 plus bottom padding 20 gives 1520. Scroll 200 plus height
     * 1000 gives 1200, so it scrolls down by 320. A negative delta scrolls up.
     */
    fun scrollToBottom() {

        val bottomOffset = binding.svRoot.getChildAt(binding.svRoot.childCount - 1).bottom + binding.svRoot.getPaddingBottom()
        val delta: Int = bottomOffset - (binding.svRoot.getScrollY() + binding.svRoot.getHeight())
        binding.svRoot.smoothScrollBy(0, delta)

    }

    fun sendOtpRequest() {
        viewModel.sendOtp(Utils.getText(binding.edEmailOrPhone))
    }

    /**
     * The button is hidden while the sent icon is shown. Navigation follows 700 ms later on the
     * shared handler.
     */
    fun onOtpSent(data: SendOtpResponseWithData) {
        otpSendPending = true
        binding.btnSendOtp.visibility = View.INVISIBLE
        binding.ivOtpSent.visibility = View.VISIBLE

        ViewCompat.setElevation(binding.ivOtpSent, 5f)

        handler.postDelayed({
            navigateToOtp(data)
        }, 700)

    }

    /**
     * Only the show branch disables the button. It is re-enabled by onError, onSendOtpError or
     * onResume, not by hiding the loader.
     */
    fun setSendButtonLoading(show: Boolean) {
        if (show) {
            binding.btnSendOtp.setEnabled(false)
            binding.progressBar.visibility = View.VISIBLE
            binding.progressBar.bringToFront()
            binding.btnSendOtp.text = ""
            ViewCompat.setElevation(binding.progressBar, 5f)
        } else {
            binding.btnSendOtp.text = getString(R.string.send_otp)
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Timeline: the button morphs now, the sent animation starts at 300 ms and navigation runs at
     * about 1000 ms.
     */
    fun onSendOtpSuccess(data: SendOtpResponseWithData) {
        binding.btnSendOtp.morphToSuccess()
        handler.postDelayed({
            startOtpSentAnimation(data)
        }, 300)
    }

    /**
     * The short code is received but plays no part here. This path differs from onError only by
     * revealing the sign-up link.
     */
    fun onSendOtpError(error: String, errorShortCode: String) {
        binding.btnSendOtp.setEnabled(true)
        showError(error)
        setProgressVisible(true)
    }

    fun onError(error: String) {
        binding.btnSendOtp.setEnabled(true)
        showError(error)
    }

    /**
     * Resets the field to its normal hint style and clears the error, undoing showError.
     */
    fun onEmailTextChanged() {
        setProgressVisible(false)
        binding.inputLayoutEmail.error = null
        binding.inputLayoutEmail.callOnClick()
        binding.inputLayoutEmail.setHintTextAppearance(R.style.Widget_Zalvara_TextInput_PasswordHint)
    }

    fun prefillUsername() {
        // The username extra is copied into the field only when it is non-empty.
        if (!Utils.checkIfEmpty(intent.getStringExtra("username"))) {
            binding.edEmailOrPhone.setText(intent.getStringExtra("username"))
        }
    }

    /**
     * Returning true marks every long click as handled.
     */
    override fun onLongClick(v: View?): Boolean {
        return true
    }

    /**
     * Focus on the input sets the combined mobile/email hint and opens the keyboard.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v != null && hasFocus) {
            when (v.id) {
                R.id.ed_email_or_phone -> {
                    binding.edEmailOrPhone.hint = getString(R.string.mobile_no_email_id_hint)
                    setKeyboardVisible(binding.edEmailOrPhone, true);
                }
            }
        }
    }

    /**
     * Requesting focus calls onFocusChange, which reopens the keyboard so the user can correct the
     * input.
     */
    fun showError(errorText: String) {
        setProgressVisible(false)
        binding.inputLayoutEmail.setHintTextAppearance(R.style.Widget_Zalvara_TextInput_ErrorForgotPassword)
        binding.inputLayoutEmail.error = errorText
        binding.edEmailOrPhone.requestFocus()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Restores the send button after a completed send: it is re-enabled and shown again, and
        // the icon is hidden. Above KitKat the morph is reverted; otherwise only the label is
        // reset.
        if (otpSendPending) {
            binding.btnSendOtp.setEnabled(true)
            binding.btnSendOtp.visibility = View.VISIBLE
            binding.ivOtpSent.visibility = View.GONE
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
                binding.btnSendOtp.revertMorph()
            else
                binding.btnSendOtp.text = getString(R.string.send_otp)

            otpSendPending = false
        }
    }


    /**
     * Clearing the handler stops a pending animation or OTP navigation from firing after this
     * screen finishes. The activity finishes directly, without the superclass back handling.
     */
    override fun onBackPressed() {
        setKeyboardVisible(binding.svRoot, false)
        handler.removeCallbacksAndMessages(null)
        finish()
    }

}
