/*
 * Runs the login screen, where the user enters a mobile number or email and then either a password
 * or a four-digit OTP, and a TransitionManager swaps between a login scene and an OTP scene. Taps
 * call validation methods on the ILoginViewModel. Its LoginState LiveData comes back through
 * observeViewModel, which hands each state to a handler that either starts the next step (username
 * check, then password check, then login or OTP send) or updates the views. Entering a scene
 * inflates its layout again, so the scene bindings are rebound and every listener and the observer
 * are attached again each time. Deep links and the stored token are handled after
 * PrerequisiteChecker completes, and they can route straight to the main or forgot-password
 * screen. OTP digits are typed box by box or filled from an SMS retriever broadcast, and a
 * 30-second countdown gates resending.
 */
package com.zalvara.android.ui.login

import analytics.DeeplinkAppLaunchTracking
import analytics.TrackerManager
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.transition.Fade
import android.transition.Slide
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Scene
import androidx.transition.TransitionManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.patelshaadi.android.R
import com.zalvara.android.data.network.models.ROGOverviewModel
import com.zalvara.android.data.network.models.dashboard.model.StringUtils
import com.zalvara.android.model.daily_recommendation.DRRepo
import com.zalvara.android.tracking.LOGIN_SCREEN_EVENTS
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.achivement_splash.AchievementSplashActivity
import com.zalvara.android.ui.dashboard.EpoxyMenuFragment
import com.zalvara.android.ui.forgot_password.forgot_password_pre_otp.ForgotPasswordPreOtpActivity
import com.zalvara.android.ui.login.reactivation.ReactivateAccountDialog
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.number_verification.SmsBroadcastReciever
import com.zalvara.android.ui.registration.RegistrationActivity
import com.zalvara.android.ui.rog.ROGScreeningActivity
import com.zalvara.android.ui.rog.ROGStopPageActivity
import com.zalvara.android.utils.DeepLinkHelper
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.Utils
import com.zalvara.android.utils.constants.AppConstants
import databinding.ActivityNewLoginBinding
import databinding.LoginSceneBinding
import databinding.VerifyOtpLayoutBinding
import app.di3.InjectorHolder
import executors.AppExecutors
import loginflow.ILoginViewModel
import loginflow.LoginApi
import loginflow.LoginState
import loginflow.LoginUiHelper
import loginflow.LoginView
import loginflow.LoginViewModel
import messages.LoginMessages
import prerequisite.PrerequisiteChecker
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import session.LoginStatus
import setup.ActivitySetup
import transitions.setupSceneTransition
import java.util.HashMap
import javax.inject.Inject

/**
 * Implements LoginView so the view model's results arrive as calls on this activity. It is also
 * the one click, long-click and key listener for the views of both scenes, and it tells the views
 * apart by id.
 */
class NewLoginActivity : AppCompatActivity(), LoginView, View.OnLongClickListener, View.OnClickListener,
    View.OnKeyListener {

    /**
     * Built once in onCreate and used by both showLoginScene and showOtpScene to switch scenes.
     */
    private var transitionManager: TransitionManager? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var deeplinkAppLaunchTracking: DeeplinkAppLaunchTracking
    @Inject
    lateinit var trackerManager: TrackerManager
    lateinit var binding: ActivityNewLoginBinding
    /**
     * Rebound by showLoginScene to the newly inflated login layout. After a switch to the OTP
     * scene it still points at the detached login views, whose text can still be read.
     */
    var loginSceneBinding: LoginSceneBinding? = null
        private set
    /**
     * Null until the first showOtpScene, then rebound on each entry to the OTP scene because its
     * views are inflated again.
     */
    var otpLayoutBinding: VerifyOtpLayoutBinding? = null
        private set
    private lateinit var viewModel: ILoginViewModel
    /**
     * Set to true when email validation passes and to false when mobile validation passes. It
     * selects the analytics events and decides whether the typed username is stored as the login
     * mobile number on success.
     */
    private var isEmailUsername: Boolean = false
    /**
     * Set by the show/hide toggle so that the next password text change keeps the password error.
     * That change then resets it to false.
     */
    private var passwordVisible: Boolean = false
    /**
     * Holds the view model's stored token. Any non-blank value counts as already logged in, both
     * for routing from an intent and for closing after forgot-password returns.
     */
    private var isUserLoggedIn: String? = ""
    /**
     * Follows the username field on every edit. It is used to refill the field when the login
     * scene is rebuilt, to resend the OTP, and as the stored mobile number after success.
     */
    private var username: String? = ""
    /**
     * Taken from the ReactivationRequired state and sent as x-reactivate-user on the next password
     * or OTP login once the user chooses to reactivate.
     */
    private var reactivateUserToken: String? = null
    /**
     * Request code for registration. Its result only rebuilds the login scene.
     */
    private val registrationRequestCode: Int = 100
    /**
     * Together with data, copied from an ACTION_VIEW deep link and forwarded to MainActivity by
     * navigateToMain.
     */
    private var action: String? = null
    private var data: Uri? = null
    /**
     * Referrer parsed from the intent data by the view model, sent base64-encoded as evt_ref in
     * the login and ROG parameters.
     */
    private var evtReferrer: String? = null
    /**
     * Extracted from a deep link. When it is non-blank, routeFromIntent opens forgot-password for
     * a result.
     */
    private var token: String? = null
    /**
     * HTML for the OTP scene's sent-to line. onOtpSent must set it before showOtpScene reads it.
     */
    private var otpReceivedText: String = ""
    /**
     * True only while the OTP scene is showing. The login field watchers also reset it. Back
     * handling, success tracking, the dialog OK button, reactivation and the limit errors all
     * branch on it.
     */
    var isOtpScene: Boolean = false
    /**
     * Set by the button that was tapped before validation starts. The validation handlers read it
     * to choose between sending an OTP and checking the password.
     */
    var isLoginWithOTP: Boolean = false
        private set
    lateinit var loginScene: Scene
    lateinit var otpScene: Scene
    /**
     * True between the user choosing reactivation and the next scene change or send-limit error.
     * It switches the toolbar title, the progress layout and whether the OTP login carries the
     * reactivation token.
     */
    var isReactivate: Boolean = false

    @Inject
    lateinit var appExecutors: AppExecutors

    @Inject
    lateinit var loginApi: LoginApi

    @Inject
    lateinit var repo: DRRepo

    /**
     * The resend countdown. Restarting cancels the old one first, and leaving the OTP scene
     * cancels it through the scene's exit action.
     */
    var timer: CountDownTimer? = null
        private set

    /**
     * Forwards a retrieved code to validateOtp. Timeouts and errors leave the screen unchanged,
     * and the resend countdown covers the case where no SMS arrives.
     */
    private val smsReceiver: SmsBroadcastReciever =
        SmsBroadcastReciever({ onSmsOtp(it) }, { onSmsTimeout() }, { onSmsError() })

    /**
     * Order matters. Injection must come before the ViewModelProvider call because
     * viewModelFactory is lateinit, and the view model must exist before loadAbcToken and
     * handleIntent use it. The scenes and transition manager must exist before showLoginScene
     * binds the login layout and attaches listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_login)
        setupTransitions()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        ActivitySetup.init(this)
        // Backs the companion's isAliveCheck. It is reset in onDestroy.
        isActivityAlive = true
        InjectorHolder.injector.inject(this)
        viewModel = ViewModelProvider(this@NewLoginActivity, viewModelFactory).get(LoginViewModel::class.java)
        loadAbcToken()
        val intent = getIntent()
        handleIntent(intent)

        initViewModel()

        loginScene = createScene(R.layout.login_scene)
        otpScene = createScene(R.layout.verify_otp_layout)
        val manager = TransitionManager()
        setupSceneTransition(manager, loginScene, otpScene, R.id.clParent, R.id.verifyLyt, 300L)
        transitionManager = manager
        // Entering the login scene binds loginSceneBinding and attaches every listener and the
        // state observer, so the screen is inert until this runs.
        showLoginScene()
        LoginStatus.setLoginScreenShown(true)
        // Reports an app launch from a deep link only when the tracking helper finds parameters in
        // the launch intent.
        val deeplink = DeeplinkAppLaunchTracking.getTrackingParams(getIntent(), "Login")
        if (deeplink != null) deeplinkAppLaunchTracking(deeplink)
    }

    override fun onDestroy() {
        super.onDestroy()
        isActivityAlive = false
        try {
            // The receiver is registered only once an OTP scene has started, so it may not be
            // registered here. The exception from unregistering is ignored.
            unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
        }
    }

    /**
     * Window transitions need API 21. The fade on enter lasts 400 ms and the slide on return lasts
     * 100 ms.
     */
    private fun setupTransitions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val ft = Fade()
            ft.duration = 400
            window.enterTransition = ft
            val st = Slide()
            st.duration = 100
            window.returnTransition = st
        }
    }

    /**
     * A layout scene inflates its layout into the activity root each time it is entered and
     * removes the previous scene's views.
     */
    private fun createScene(layout: Int): Scene {
        return Scene.getSceneForLayout(binding.root as ViewGroup, layout, this)
    }

    fun initViewModel() {
        viewModel.initialize()
    }

    /**
     * Copies the view model's token into isUserLoggedIn, which routeFromIntent and
     * onActivityResult read.
     */
    override fun loadAbcToken() {
        isUserLoggedIn = viewModel.abcToken
    }

    private fun observeViewModel() {
        // initViews runs on every return to the login scene. Without removing the old observer
        // first, each return would add another one and every state would be handled several times.
        viewModel.getState()?.removeObservers(this@NewLoginActivity)
        // Each state goes to one handler. A validation state carries the next step of a submit,
        // and the isLoginWithOTP value set at tap time decides whether a valid username leads to
        // an OTP send or to a password check. States not listed here are ignored.
        viewModel.getState()?.observe(this@NewLoginActivity, Observer { state ->
            when (state) {
                is LoginState.MobileValidation -> handlePhoneCheck(state.isValid, isLoginWithOTP)
                is LoginState.EmailValidation -> handleEmailCheck(state.isValid, isLoginWithOTP)
                is LoginState.PasswordValidation -> handlePasswordCheck(state.isValid)
                is LoginState.Loading -> showLoading(state.isLoading, state.isReactivateFlow)
                is LoginState.Error -> onError(state.message)
                is LoginState.LoginSuccess -> onLoginSuccess()
                is LoginState.RogRedirect -> {
                    // The ROG flow first fetches an overview, and the stop page opens only when
                    // that call returns a body.
                    openRog(state.rogUrl, state.accessToken)
                }
                is LoginState.Registration -> openRegistration(state.redirectUrl)
                is LoginState.RogScreening -> openRogScreening(state.statusHeader, state.statusMessage)
                is LoginState.Deactivated -> onDeactivatedProfile(state.title, state.message)
                is LoginState.EmailNotRegistered -> onEmailNotRegistered(state.message)
                is LoginState.MobileNotRegistered -> onMobileNotRegistered(state.message)
                is LoginState.PasswordError -> onPasswordError(state.message)
                is LoginState.MobileMultipleProfiles -> onMobileMultipleProfiles(state.message)
                is LoginState.MobileNotVerified -> onMobileNotVerified(state.message)
                is LoginState.ErrorMessage -> showErrorMessage(state.message)
                is LoginState.UnsupportedVersion -> showUnsupportedVersion(state.isUnsupported)
                is LoginState.RequestFailed -> onLoginError(state.isFailed)
                is LoginState.Username -> setUsernameText(state.username)
                is LoginState.OtpSent -> onOtpSent(state.message)
                is LoginState.OtpSendLimitExceeded -> showOtpSendLimitError(state.message)
                is LoginState.InvalidOtp -> {
                    trackEvent(LOGIN_SCREEN_EVENTS.login_invalid_otp)
                    notifyInvalidOtp(state.message)
                }
                is LoginState.OtpVerifyLimitExceeded -> showOtpVerifyLimitError(state.message)
                is LoginState.Message -> LoginUiHelper.showSnackbar(binding.container, state.message)
                is LoginState.ReactivationRequired -> {
                    // Kept for the dialog's reactivate action, which rebuilds the login request
                    // with it.
                    reactivateUserToken = state.token
                    showReactivateDialog()
                }
                else -> {}
            }
        })
    }

    /**
     * Last step of the password chain: the username has already been validated. A valid password
     * sends a login with the typed username and password and no type or reactivation token.
     */
    private fun handlePasswordCheck(isValid: Boolean) {
        if (isValid) {
            trackLoginClick()
            LoginUiHelper.hideKeyboard(this, loginSceneBinding?.btnLogin)
            viewModel.login(
                buildLoginParams(
                    Utils.getText(loginSceneBinding?.edtUsername),
                    Utils.getText(loginSceneBinding?.edtPassword)
                )
            )
        } else {
            showFieldError(getString(R.string.valid_password_error), loginSceneBinding?.tilPassword)
            loginSceneBinding?.tilPassword?.requestFocus()
        }
    }

    /**
     * On a valid email in OTP mode, sends the OTP to the typed address, and onOtpSent then opens
     * the OTP scene. In password mode it asks the view model to validate the password, which comes
     * back as PasswordValidation.
     */
    private fun handleEmailCheck(isValid: Boolean, isLoginWithOTP: Boolean) {
        if (isValid) {
            isEmailUsername = true
            if (isLoginWithOTP) {
                trackEvent(LOGIN_SCREEN_EVENTS.login_with_otp_email_id_click)
                viewModel.sendOtp(Utils.getText(loginSceneBinding?.edtUsername))
            } else {
                viewModel.validatePassword(Utils.getText(loginSceneBinding?.edtPassword))
            }
        } else {
            showFieldError(
                "Enter correct email ID. Example - username@example.com",
                loginSceneBinding?.tilUsername
            )
            loginSceneBinding?.tilUsername?.requestFocus()
        }
    }

    /**
     * Same branching as handleEmailCheck, but it marks the username as a mobile number so that
     * success stores it as the login mobile.
     */
    private fun handlePhoneCheck(isValid: Boolean, isLoginWithOTP: Boolean) {
        if (isValid) {
            isEmailUsername = false
            if (isLoginWithOTP) {
                viewModel.sendOtp(Utils.getText(loginSceneBinding?.edtUsername))
                trackEvent(LOGIN_SCREEN_EVENTS.login_with_otp_mobile_no_click)
            } else {
                viewModel.validatePassword(Utils.getText(loginSceneBinding?.edtPassword))
            }
        } else {
            showFieldError("Incorrect mobile no. Please enter valid mobile no.", loginSceneBinding?.tilUsername)
            loginSceneBinding?.tilUsername?.requestFocus()
        }
    }

    /**
     * onLongClick returns true, which consumes long presses on these fields so their default
     * long-press handling does not run.
     */
    private fun setLongClickListeners() {
        loginSceneBinding?.edtUsername?.setOnLongClickListener(this)
        loginSceneBinding?.edtPassword?.setOnLongClickListener(this)
    }

    /**
     * Every listener goes to this activity's onClick, which tells the views apart by id.
     */
    private fun setClickListeners() {
        loginSceneBinding?.edtUsername?.setOnClickListener(this)
        loginSceneBinding?.clRoot?.setOnClickListener(this)
        loginSceneBinding?.edtPassword?.setOnClickListener(this)
        loginSceneBinding?.tvSignUp?.setOnClickListener(this)
        loginSceneBinding?.btnLogin?.setOnClickListener(this)
        loginSceneBinding?.btnMorphSignUp?.setOnClickListener(this)
        loginSceneBinding?.tvForgotPassword?.setOnClickListener(this)
        loginSceneBinding?.tvHideShowPassword?.setOnClickListener(this)
        loginSceneBinding?.btnLoginWithOtp?.setOnClickListener(this)
    }

    /**
     * The keyboard's Done action on the password field starts a password login, like the login
     * button but without its click event.
     */
    private fun setEditorActionListener() {
        // Finds the view by id in the current content, which after showLoginScene is the newly
        // inflated login layout.
        findViewById<AppCompatEditText>(R.id.edt_password).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                isLoginWithOTP = false
                submitPasswordLogin()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun setupWatchers() {
        addUsernameWatcher()
        addPasswordWatcher()
    }

    private fun setupLoginScreen() {
        setUsernameFocusListener()
        setPasswordFocusListener()
    }

    /**
     * Uses GONE rather than INVISIBLE, so the space the resend text takes is removed as well.
     */
    override fun setResendVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        otpLayoutBinding?.tvResendOtp?.visibility = visibility
    }

    /**
     * Runs on every showLoginScene because the login views are new each time. The observer is
     * attached last, after the listeners.
     */
    private fun initViews() {
        setClickListeners()
        setLongClickListeners()
        setEditorActionListener()
        setupWatchers()
        setupLoginScreen()
        observeViewModel()
    }

    /**
     * Uses non-null assertions, so it must run only after showLoginScene has bound the login
     * layout.
     */
    private fun bindTextStyles() {
        LoginUiHelper.applyTextStyle(
            loginSceneBinding?.edtPassword!!,
            loginSceneBinding?.edtTakeTextStyle!!,
            loginSceneBinding?.edtTakeHintStyle!!
        )
    }

    /**
     * When the password gains focus, the username's hint or error styling is refreshed, so only
     * the focused field shows its full hint.
     */
    private fun setPasswordFocusListener() {
        loginSceneBinding?.edtPassword?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                loginSceneBinding?.edtPassword?.hint = getString(R.string.enter_password)
                LoginUiHelper.showKeyboard(this, loginSceneBinding?.edtPassword)
                refreshUsernameHint()
                LoginUiHelper.autoScroll(loginSceneBinding?.scrollView)
            }
        }
    }

    /**
     * Any edit to the password clears the username error, hides the sign-up prompt and the OTP
     * limit message, re-enables login with OTP, and leaves OTP mode.
     */
    private fun addPasswordWatcher() {
        loginSceneBinding?.edtPassword?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LoginUiHelper.applyTextStyle(
                    loginSceneBinding!!.edtPassword,
                    loginSceneBinding!!.edtTakeTextStyle,
                    loginSceneBinding!!.edtTakeHintStyle
                )

                //IF PASSWORD VISIBLE NO ERROR CLEAR
                if (!passwordVisible) {
                    clearFieldError(loginSceneBinding?.tilPassword)
                }

                //CLEAR USERNAME ERROR IN ALL THE CASES
                clearFieldError(loginSceneBinding?.tilUsername)

                //HIDING SIGN UP AND OTP LIMIT MESSAGES
                setSignUpVisible(false)
                loginSceneBinding?.otpLimitLayout?.visibility = View.GONE
                loginSceneBinding?.tvOtpLimitHeader?.text = ""
                loginSceneBinding?.tvOtpLimitMessage?.text = ""

                // Reset after the check above, so only the first text change that follows a
                // visibility toggle keeps the password error.
                passwordVisible = false

                // Re-enables the button that an OTP send or verify limit error disabled.
                loginSceneBinding?.btnLoginWithOtp?.isEnabled = true
                isOtpScene = false
            }
        })
    }

    /**
     * Any edit to the username clears its error, hides the sign-up prompt and the OTP limit block,
     * and re-enables login with OTP.
     */
    private fun addUsernameWatcher() {
        loginSceneBinding?.edtUsername?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LoginUiHelper.applyTextStyle(
                    loginSceneBinding!!.edtUsername,
                    loginSceneBinding!!.edtTakeTextStyle,
                    loginSceneBinding!!.edtTakeHintStyle
                )
                clearFieldError(loginSceneBinding?.tilUsername)

                setSignUpVisible(false)
                // Keeps the latest text for the OTP resend and for refilling the field when the
                // login scene is rebuilt.
                username = s?.toString()

                //HIDE OTP LIMIT FIELDS
                loginSceneBinding?.otpLimitLayout?.visibility = View.GONE
                loginSceneBinding?.btnLoginWithOtp?.isEnabled = true
                loginSceneBinding?.tvOtpLimitHeader?.text = ""
                loginSceneBinding?.tvOtpLimitMessage?.text = ""

                isOtpScene = false
            }
        })
    }

    //Clear error and hints on the field
    private fun clearFieldError(layout: TextInputLayout?) {
        // Clearing the username error also hides the sign-up prompt, which only goes with a
        // not-registered error.
        if (layout == loginSceneBinding?.tilUsername) {
            setSignUpVisible(false)
        }
        layout?.error = null
        // Runs the layout's own click listener if one is set, and does nothing otherwise.
        layout?.callOnClick()
        // Swaps back from the error hint style that showFieldError applies.
        layout?.setHintTextAppearance(R.style.Widget_Zalvara_TextInput_PasswordHint)
    }

    /**
     * When the username gains focus, the password's hint or error styling is refreshed and the
     * scroll view moves to the error anchor or scrolls automatically.
     */
    private fun setUsernameFocusListener() {
        loginSceneBinding?.edtUsername?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                loginSceneBinding?.edtUsername?.hint = getString(R.string.mobile_no_email_id_hint)
                LoginUiHelper.showKeyboard(this, loginSceneBinding?.edtUsername)
                refreshPasswordHint()
                scrollToError()
            }
        }
    }

    /**
     * If the password has no error and is empty, its hint is blanked and given the empty-field
     * style. Otherwise its error highlight is applied again.
     */
    private fun refreshPasswordHint() {
        val error = loginSceneBinding?.tilPassword?.error
        if (error.isNullOrEmpty()) {
            applyEmptyHintStyle(loginSceneBinding?.edtPassword)
        } else {
            LoginUiHelper.highlightError(loginSceneBinding?.tilPassword)
        }
    }

    /**
     * Mirror of refreshPasswordHint for the username field.
     */
    private fun refreshUsernameHint() {
        val error = loginSceneBinding?.tilUsername?.error
        if (error.isNullOrEmpty()) {
            applyEmptyHintStyle(loginSceneBinding?.edtUsername)
        } else {
            LoginUiHelper.highlightError(loginSceneBinding?.tilUsername)
        }
    }

    // Scrolls to the anchor below the username field when it shows an error
    private fun scrollToError() {
        // An error under the username is scrolled into view by the anchor's bottom edge. Otherwise
        // the helper's default auto-scroll is used.
        val error = loginSceneBinding?.tilUsername?.error
        if (!error.isNullOrEmpty()) {
            LoginUiHelper.scrollToPosition(loginSceneBinding?.scrollView, loginSceneBinding?.tvScrollAnchor?.bottom)
        } else {
            LoginUiHelper.autoScroll(loginSceneBinding?.scrollView)
        }
    }

    /**
     * Acts only on an empty field, so a field with text keeps its hint. For a null field the text
     * reads "null", so nothing happens.
     */
    private fun applyEmptyHintStyle(text: AppCompatEditText?) {
        if (text?.text.toString() == "") {
            text?.hint = ""
            LoginUiHelper.applyHintStyle(text, loginSceneBinding?.edtTakeHintStyle)
        }
    }

    /**
     * The sign-up link, its message and its divider always change together.
     */
    private fun setSignUpVisible(visible: Boolean) {
        loginSceneBinding?.tvSignUp?.visibility = if (visible) View.VISIBLE else View.GONE
        loginSceneBinding?.tvSignUpMessage?.visibility = if (visible) View.VISIBLE else View.GONE
        loginSceneBinding?.signUpDivider?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * When a box gains focus, the icons are first recomputed from which boxes are empty, and then
     * the focused box's icon is hidden even if that box is empty.
     */
    fun setOtpFocusListener(editText: EditText) {
        editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                when (v.id) {
                    R.id.edt_otp_1 -> {
                        updateOtpIcons()
                        otpLayoutBinding?.ivOtp1?.visibility = View.GONE
                    }
                    R.id.edt_otp_2 -> {
                        updateOtpIcons()
                        otpLayoutBinding?.ivOtp2?.visibility = View.GONE
                    }
                    R.id.edt_otp_3 -> {
                        updateOtpIcons()
                        otpLayoutBinding?.ivOtp3?.visibility = View.GONE
                    }
                    R.id.edt_otp_4 -> {
                        updateOtpIcons()
                        otpLayoutBinding?.ivOtp4?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The first flag shows or hides progress, and the second only picks which OTP progress view
     * appears. Example: (true, true) while isReactivate is true shows the login loading layout and
     * the reactivation progress. (false, anything) hides all three views.
     */
    override fun showLoading(isLoginWithPassword: Boolean, isLoginWithOtpFlow: Boolean) {
        if (isLoginWithPassword) {
            loginSceneBinding?.loadingLayout?.visibility = View.VISIBLE
            if (isReactivate && isLoginWithOtpFlow) {
                otpLayoutBinding?.reactivateProgressLayout?.visibility = View.VISIBLE
            } else {
                otpLayoutBinding?.progressBar?.visibility = View.VISIBLE
                otpLayoutBinding?.reactivateProgressLayout?.visibility = View.GONE
            }
        } else {
            otpLayoutBinding?.progressBar?.visibility = View.GONE
            loginSceneBinding?.loadingLayout?.visibility = View.GONE
            otpLayoutBinding?.reactivateProgressLayout?.visibility = View.GONE
        }
    }

    /**
     * Fetches the ROG overview for the given URL and access token, then opens the stop page with
     * the body. A network failure shows a snackbar.
     */
    override fun openRog(rogUrl: String, accessToken: String) {
        val paramsMap: Map<String, String> = ZalvaraUtils.addDefaultParameter(this, getRogReviewParameters())
        // Of the default and ROG review parameters, only the evt_ref entry is sent. The request
        // gets an empty map when no such key is present.
        val map = paramsMap.filterKeys { it == "evt_ref" }
        trackEvent(LOGIN_SCREEN_EVENTS.login_in_rog)
        loginApi.getRogOverview(rogUrl, map, accessToken)
            .enqueue(object : Callback<ROGOverviewModel> {
                override fun onFailure(call: Call<ROGOverviewModel>, t: Throwable) {
                    showErrorMessage(getString(R.string.error_loading_rog))
                }

                // A response without a body goes to showRogError instead of the stop page.
                // Retrofit gives a null body for non-2xx statuses.
                override fun onResponse(call: Call<ROGOverviewModel>, response: Response<ROGOverviewModel>) {
                    response.body()?.let {
                        openRogStopPage(it)
                    } ?: kotlin.run {
                        showRogError(getString(R.string.error_loading_rog))
                    }
                }
            })
    }

    /**
     * Base64-encodes the referrer only when it has non-blank text. Otherwise evt_ref is left out
     * and only regmode is sent.
     */
    private fun getRegModeParams(): Map<String, String> {
        val map = HashMap<String, String>()
        map["regmode"] = "native-app"
        if (!evtReferrer.isNullOrBlank()) {
            map["evt_ref"] = ZalvaraUtils.getBase64Encode(evtReferrer)
        }
        return map
    }

    /**
     * Later putAll calls overwrite earlier keys, so on a clash the view model's ROG parameters win
     * over format and regmode.
     */
    private fun getRogReviewParameters(): Map<String, String> {
        val map = HashMap<String, String>()
        map["format"] = "mobile"
        map.putAll(getRegModeParams())
        map.putAll(viewModel.getRogParams())
        return map
    }

    /**
     * Builds the form fields for every login request. A null username or password becomes an empty
     * string. The reactivation entry is added only for a non-empty token, so an OTP login that
     * passes "" when not reactivating leaves it out.
     */
    private fun buildLoginParams(
        username: String?,
        password: String?,
        type: String = "",
        reactivateUserToken: String? = null
    ): Map<String, String> {
        val map = HashMap<String, String>()
        map.putAll(getRegModeParams())
        map["username"] = username ?: ""
        map["password"] = password ?: ""
        map["type"] = type
        // Density as a string, built by concatenation.
        map["density"] = "" + ZalvaraUtils.getDpi(this)
        map["stop_overview"] = AppConstants.STOP_OVERVIEW
        if (!reactivateUserToken.isNullOrEmpty()) {
            map["x-reactivate-user"] = reactivateUserToken
        }
        return map
    }

    /**
     * If this is the only activity in its task, finishing would leave the task empty, so the
     * splash screen is started first.
     */
    private fun finishOrOpenSplash() {
        if (isTaskRoot) {
            startActivity(Intent(this, AchievementSplashActivity::class.java))
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        ZalvaraUtils.gaTracker(this, "Login Page")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * From the OTP scene, back returns to the login scene instead of leaving the activity.
     */
    override fun onBackPressed() {
        if (isOtpScene) {
            showLoginScene()
        } else {
            super.onBackPressed()
        }
    }

    override fun navigateBack() {
        onBackPressed()
    }

    /**
     * Consumes every long press on the fields registered to it, so their default long-press
     * behavior does not run.
     */
    override fun onLongClick(p0: View?): Boolean {
        return true
    }

    /**
     * Request codes: REQUEST_CODE_ABC for forgot-password opened from a deep link, 22 for the ROG
     * stop page, registrationRequestCode for registration, and 202 closes the screen on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_ABC) {
            // After forgot-password returns, the screen closes only if a stored token marks the
            // user as logged in.
            if (!isUserLoggedIn.isNullOrBlank()) finish()
        } else if (requestCode == 202) {
            if (resultCode == Activity.RESULT_OK) {
                finish()
            }
        } else if (requestCode == 22) {
            // Closes only when the ROG stop page returns a non-OK result with EXIT_APP set to
            // true.
            if (data != null && resultCode != Activity.RESULT_OK) {
                if (data.getBooleanExtra("EXIT_APP", false)) finish()
            }
        } else if (requestCode == registrationRequestCode) {
            // Rebuilds the login scene and all its listeners after registration returns.
            showLoginScene()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Runs for the launch intent and for each new intent. Routing waits on PrerequisiteChecker, so
     * anything it depends on must be set before the checker completes.
     */
    fun handleIntent(intent: Intent) {
        // Deep-link handling and routing wait until PrerequisiteChecker reports completion.
        PrerequisiteChecker().check(this, object : PrerequisiteChecker.Callback {
            override fun onComplete() {
                handleDeepLink(intent)
                routeFromIntent()
            }
        })
    }

    // Opens forgot password when the deep link carried a token, otherwise goes home when already logged in
    private fun routeFromIntent() {
        // The deep-link token is checked first, so a reset link wins even when a stored token
        // exists.
        if (!token.isNullOrBlank()) {
            openForgotPassword(true)
        } else if (!isUserLoggedIn.isNullOrBlank()) {
            navigateToMain()
        }
    }

    /**
     * Clears the activity's stored intent, so later getIntent() calls return null and
     * navigateToMain just finishes without checking isFromSplash.
     */
    override fun handleIntentData(intent: Intent?) {
        if (intent != null && intent.data != null) {
            setIntent(null)
            evtReferrer = viewModel.getEventReferrer(intent.data.toString())
        }
    }

    /**
     * Passes the trimmed username along when the field has text. With intentWantResult the result
     * comes back under REQUEST_CODE_ABC.
     */
    override fun openForgotPassword(intentWantResult: Boolean) {
        val i = Intent(this, ForgotPasswordPreOtpActivity::class.java)
        if (loginSceneBinding?.edtUsername?.text.toString().isNotEmpty()) {
            i.putExtra("username", loginSceneBinding?.edtUsername?.text.toString().trim { it <= ' ' })
        }
        if (intentWantResult) {
            startActivityForResult(i, REQUEST_CODE_ABC)
        } else {
            startActivity(i)
        }
    }

    /**
     * The helper handles the link first. Only a VIEW intent with data records data and the launch
     * source and extracts a token, which routeFromIntent then acts on.
     */
    override fun handleDeepLink(intent: Intent?) {
        DeepLinkHelper.handleDeepLinking(intent, this@NewLoginActivity)
        action = intent?.action

        if (intent?.action != null && intent.action == Intent.ACTION_VIEW && intent.data != null) {
            data = intent.data
            AppConstants.APPLAUNCH_HOLDER = AppConstants.APPLAUNCH_SMS_MAILER
            token = viewModel.extractToken(data.toString())
        }
        handleIntentData(intent)
    }

    /**
     * Both login buttons set the mode flag before submitting, because the validation states that
     * come back read it to choose between the password and OTP paths.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_login -> {
                isLoginWithOTP = false
                trackEvent(LOGIN_SCREEN_EVENTS.login_login_click)
                submitPasswordLogin()
            }

            R.id.btn_login_with_otp -> {
                isLoginWithOTP = true
                trackEvent(LOGIN_SCREEN_EVENTS.login_login_with_otp_click)
                LoginUiHelper.hideKeyboard(this, binding.container)
                submitUsernameLogin()
            }

            R.id.tvSignUp -> {
                trackEvent(LOGIN_SCREEN_EVENTS.login_error_sign_up_click)
                // Both sign-up entries leave the login screen; sign-up goes through the splash
                // screen when this activity is alone in its task.
                finishOrOpenSplash()
            }
            R.id.btn_morph_sign_up -> {
                trackEvent(LOGIN_SCREEN_EVENTS.login_sign_up_click)
                finishOrOpenSplash()
            }

            R.id.clRoot -> LoginUiHelper.hideKeyboard(this, loginSceneBinding?.scrollView)

            // These scroll the form so the tapped field stays visible above the keyboard.
            R.id.edt_username -> LoginUiHelper.autoScroll(loginSceneBinding?.scrollView!!)

            R.id.edt_password -> LoginUiHelper.autoScroll(loginSceneBinding?.scrollView!!)

            R.id.tv_forgot_password -> {
                trackEvent(LOGIN_SCREEN_EVENTS.login_forgot_password_click)
                openForgotPassword(false)
            }

            R.id.tv_hide_show_password -> {
                // Marks the next password text change as coming from the toggle, so the watcher
                // keeps any password error.
                passwordVisible = true
                LoginUiHelper.togglePasswordVisibility(
                    loginSceneBinding?.edtPassword!!,
                    loginSceneBinding?.tvHideShowPassword!!,
                    loginSceneBinding?.edtTakeTextStyle!!,
                    loginSceneBinding?.edtTakeHintStyle!!
                )
            }
        }
    }

    //Moves back to the previous OTP box when delete is pressed on an empty one
    override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (keyEvent?.action == KeyEvent.ACTION_DOWN) {
                when (view?.id) {
                    // The first box has no box before it to move back to.
                    R.id.edt_otp_1 -> {

                    }

                    R.id.edt_otp_2 -> {
                        // Delete on an empty box clears the box before it and moves focus there,
                        // so one key press both steps back and erases the previous digit.
                        if (otpLayoutBinding?.edtOtp2?.text?.isEmpty() == true) {
                            otpLayoutBinding?.edtOtp1?.setText("")
                            otpLayoutBinding?.edtOtp1?.requestFocus()
                        }

                    }

                    R.id.edt_otp_3 -> {
                        if (Utils.getText(otpLayoutBinding?.edtOtp3) == "") {
                            otpLayoutBinding?.edtOtp2?.setText("")
                            otpLayoutBinding?.edtOtp2?.requestFocus()
                        }

                    }

                    R.id.edt_otp_4 -> {
                        if (Utils.getText(otpLayoutBinding?.edtOtp4) == "") {
                            otpLayoutBinding?.edtOtp3?.setText("")
                            otpLayoutBinding?.edtOtp3?.requestFocus()
                        }
                    }
                }
            }
        }
        // Returning false lets the default delete handling still run on the focused box.
        return false
    }

    /**
     * Shows the same alert whatever the flag says.
     */
    override fun onLoginError(hasError: Boolean) {
        LoginUiHelper.showAlert(this, "Error", "Unable to process your request. Please try again later.")
    }

    override fun onEmailNotRegistered(error: String?) {
        trackEvent(LOGIN_SCREEN_EVENTS.login_with_email_not_registered)
        // The sign-up prompt appears only for not-registered errors. The other username and
        // password errors hide it.
        setSignUpVisible(true)
        showFieldError(error, loginSceneBinding?.tilUsername)
    }

    override fun onMobileNotRegistered(error: String?) {
        trackEvent(LOGIN_SCREEN_EVENTS.login_with_mobile_not_registered)
        setSignUpVisible(true)
        showFieldError(error, loginSceneBinding?.tilUsername)
    }

    override fun onPasswordError(error: String?) {
        setSignUpVisible(false)
        showFieldError(error, loginSceneBinding?.tilPassword)
    }

    override fun onMobileNotVerified(error: String?) {
        trackEvent(LOGIN_SCREEN_EVENTS.login_with_mobile_not_verified)
        setSignUpVisible(false)
        showFieldError(error, loginSceneBinding?.tilUsername)
    }

    override fun onMobileMultipleProfiles(error: String?) {
        trackEvent(LOGIN_SCREEN_EVENTS.login_with_mobile_multiple_profile)
        setSignUpVisible(false)
        showFieldError(error, loginSceneBinding?.tilUsername)
    }

    override fun onDeactivatedProfile(title: String?, message: String?) {
        trackEvent(LOGIN_SCREEN_EVENTS.login_deactivated_profile)
        showErrorDialog(title, message)
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out. Pressing OK from the OTP scene
     * also returns to the login scene.
     */
    override fun showErrorDialog(title: String?, message: String?) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(StringUtils.sentenceCase(title))
        }
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.dialog_btn_ok)) { dialogInterface, i ->
            dialogInterface.dismiss()
            if (isOtpScene) {
                showLoginScene()
            }
        }
        applyDialog(builder)
    }

    /**
     * Shows the dialog in both cases. When the activity is finishing, a BadTokenException from the
     * closing window is caught and printed instead of crashing.
     */
    private fun applyDialog(builder: AlertDialog.Builder) {
        if (!isFinishing) {
            builder.create().show()
        } else {
            try {
                builder.create().show()
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            }
        }
    }

    override fun showUnsupportedVersion(error: Boolean) {
        val message = "Unsupported Version. " +
                "Installed version is no longer supported." +
                "\nPlease download the latest version to continue."

        // The snackbar is anchored to the login button through a non-null assertion, so this needs
        // the login scene bound.
        LoginUiHelper.showSnackbar(loginSceneBinding?.btnLogin!!, message)
    }

    override fun showErrorMessage(error: String?) {
        // A null message falls back to the generic undefined-error string.
        val message = error ?: getString(R.string.undefined_error)
        LoginUiHelper.showSnackbar(binding.container, message)
    }

    override fun showRogError(error: String?) {
        // The message is built but not shown
        ": $error"
    }

    /**
     * Starts the OTP chain. Both errors are cleared, a blank username shows its error, and a
     * non-blank one goes to checkEmailId or checkMobileNo depending on isEmailId. The result comes
     * back as an EmailValidation or MobileValidation state.
     */
    private fun submitUsernameLogin() {
        clearFieldError(loginSceneBinding?.tilUsername)
        clearFieldError(loginSceneBinding?.tilPassword)

        if (Utils.getText(loginSceneBinding?.edtUsername).isBlank()) {
            showFieldError(LoginMessages.emptyUsernameError(), loginSceneBinding?.tilUsername)
            loginSceneBinding?.tilUsername?.requestFocus()
        }

        if (!Utils.getText(loginSceneBinding?.edtUsername).isBlank()) {
            if (viewModel.isEmailId(Utils.getText(loginSceneBinding?.edtUsername))) {
                viewModel.checkEmailId(Utils.getText(loginSceneBinding?.edtUsername))
            } else {
                viewModel.checkMobileNo(Utils.getText(loginSceneBinding?.edtUsername))
            }
        }
    }

    /**
     * A blank password shows its error but does not stop the username check. The chain still runs
     * validatePassword, and the PasswordValidation state it returns reports the password again.
     */
    private fun submitPasswordLogin() {
        val password = Utils.getText(loginSceneBinding?.edtPassword)
        if (password.isBlank()) {
            showFieldError("Enter Password", loginSceneBinding?.tilPassword)
            loginSceneBinding?.tilPassword?.requestFocus()
        }

        if (Utils.getText(loginSceneBinding?.edtUsername).isBlank()) {
            showFieldError(LoginMessages.emptyUsernameError(), loginSceneBinding?.tilUsername)
            loginSceneBinding?.tilUsername?.requestFocus()
        }

        if (!Utils.getText(loginSceneBinding?.edtUsername).isBlank()) {
            if (viewModel.isEmailId(Utils.getText(loginSceneBinding?.edtUsername))) {
                viewModel.checkEmailId(Utils.getText(loginSceneBinding?.edtUsername))
            } else {
                viewModel.checkMobileNo(Utils.getText(loginSceneBinding?.edtUsername))
            }
        }
    }

    /**
     * Stops every progress view before showing the message.
     */
    override fun onError(error: String?) {
        showLoading(false)
        LoginUiHelper.showSnackbar(binding.container, error)
    }

    /**
     * The success event depends on two things, email or mobile and OTP scene or not. Example: a
     * mobile login from the OTP scene logs login_with_otp_mobile_no_success and stores the typed
     * username as the login mobile number.
     */
    override fun onLoginSuccess() {
        showLoading(false)
        if (isEmailUsername) {
            if (isOtpScene) {
                trackEvent(LOGIN_SCREEN_EVENTS.login_with_otp_email_id_success)
            } else {
                trackEvent(LOGIN_SCREEN_EVENTS.login_with_email_id_success)
            }
            // Email logins store an empty mobile number instead of the email.
            viewModel.setLoginUserMobileNo("")
        } else {
            if (isOtpScene) {
                trackEvent(LOGIN_SCREEN_EVENTS.login_with_otp_mobile_no_success)
            } else {
                trackEvent(LOGIN_SCREEN_EVENTS.login_with_mobile_no_success)
            }
            viewModel.setLoginUserMobileNo(username ?: "")
        }
        // Refreshes the repo on a background executor. Navigation does not wait for it.
        appExecutors.backgroundExecutor().execute { repo.refresh() }
        // Asks the menu fragment to refresh the next time it resumes.
        EpoxyMenuFragment.refreshOnResume = true
        navigateToMain()
    }

    /**
     * Opens the main screen on the server-defined landing panel and forwards any deep-link action
     * and data so it can handle them.
     */
    private fun navigateToMain() {
        val intent = Intent(this@NewLoginActivity, MainActivity::class.java)
        // Setting flags to 0 removes any flags the intent carried, so this is a plain start.
        intent.flags = 0
        intent.putExtra("landing_panel", AppConstants.PANEL_ITEMS.SERVER_DEFINED_LANDING.ordinal)
        action?.let { intent.action = it }
        data?.let { intent.data = it }
        startActivity(intent)
        ZalvaraUtils.isThisLaunch = true
        if (getIntent() != null) {
            if (getIntent().getBooleanExtra("isFromSplash", false)) {
                // When launched from the splash screen, every activity in the task below this one
                // is closed too, so back does not return to the splash.
                finishAffinity()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Chooses the click event from the username type that the last validation found.
     */
    private fun trackLoginClick() {
        if (isEmailUsername) {
            trackEvent(LOGIN_SCREEN_EVENTS.login_with_email_id_click)
        } else {
            trackEvent(LOGIN_SCREEN_EVENTS.login_with_mobile_no_click)
        }
    }

    /**
     * Sends the event twice: to the injected tracker as an event_type and action map, and to the
     * view model's own logger.
     */
    fun trackEvent(event: LOGIN_SCREEN_EVENTS) {
        val map = HashMap<String, String>()
        map["event_type"] = TrackableEvent.login.name
        map["action"] = event.name
        trackerManager.track(map)
        viewModel.logEvent(event)
    }

    /**
     * Registration page two, loaded from the server's redirect URL. Its result rebuilds the login
     * scene.
     */
    override fun openRegistration(redirectUrl: String) {
        val i = Intent(applicationContext, RegistrationActivity::class.java)
        i.putExtra("REG_PAGE", "REG2")
        i.putExtra("reg_page2_url", redirectUrl)
        startActivityForResult(i, registrationRequestCode)
    }

    override fun openRogScreening(statusHeader: String?, statusMessage: String?) {
        val intent = Intent(this@NewLoginActivity, ROGScreeningActivity::class.java)
        intent.putExtra("status_header", statusHeader)
        intent.putExtra("status_message", statusMessage)
        startActivity(intent)
    }

    /**
     * Sends the overview as JSON and waits for result 22. For the two phone-verification stop
     * pages the login screen closes at once, so no result comes back here.
     */
    override fun openRogStopPage(rogOverviewModel: ROGOverviewModel) {
        val intent = Intent(application, ROGStopPageActivity::class.java)
        intent.putExtra("rogData", Gson().toJson(rogOverviewModel))
        startActivityForResult(intent, 22)
        val stopPage = rogOverviewModel.getRogOverviewData()?.getStopPage()
        if (stopPage != null && (stopPage == "phone-verification"
                    || stopPage == "x-days-phone-verification")) {
            finish()
        }
    }

    /**
     * Bolds the recipient part for the HTML text view. Example: "Sent to +12 & 34" gives "Sent to
     * <b>+12</b> & <b> 34</b>", with the text cut one character before the plus sign and before
     * the ampersand.
     */
    private fun formatOtpSentMessage(message: String): String {
        val plusIndex = message.indexOf("+")
        val ampIndex = message.indexOf("&")
        if (plusIndex != -1 && ampIndex != -1) {
            val prefix = message.substring(0, plusIndex - 1)
            val first = message.substring(plusIndex, ampIndex - 1)
            val second = message.substring(ampIndex + 1)
            return "$prefix <b>$first</b> & <b>$second</b>"
        }
        // Without both + and &, bolds from the last space onward. Example: "Sent to 1234" gives
        // "Sent to<b> 1234</b>".
        val spaceIndex = message.lastIndexOf(" ")
        return message.substring(0, spaceIndex) + "<b>" + message.substring(spaceIndex) + "</b>"
    }

    ///////// OTP Changes ////////////
    private fun onSmsOtp(otp: String) {
        validateOtp(otp)
    }

    private fun onSmsTimeout() {}

    private fun onSmsError() {}

    /**
     * Shown after the first successful OTP send. It binds the new layout, resets reactivation
     * mode, renders the sent-to text and starts the countdown and SMS listening.
     */
    override fun showOtpScene() {
        ZalvaraUtils.setStatusBarColorForLollyPop(
            this,
            resources.getColor(R.color.colorPrimaryDark)
        )
        transitionManager?.transitionTo(otpScene)
        // The scene puts its layout as the root's first child, so the binding is taken from child
        // 0 after the transition.
        otpLayoutBinding = VerifyOtpLayoutBinding.bind((binding.root as ViewGroup).getChildAt(0))
        isOtpScene = true
        LoginUiHelper.hideKeyboard(this, binding.root)
        // Reactivation started from the OTP scene goes through resendOtp, and onOtpSent does not
        // call this method there, so isReactivate set by the dialog survives.
        isReactivate = false

        setupToolbar()

        // Renders the bold markup that formatOtpSentMessage produced.
        otpLayoutBinding?.tvOtpSentTo?.text = Html.fromHtml(otpReceivedText)

        otpLayoutBinding?.tvOtpLimitError?.visibility = View.GONE
        otpLayoutBinding?.tvBackToLogin?.setOnClickListener {
            navigateBack()
        }

        setupOtpWatchers()

        // Stops the countdown when the OTP scene is left, so the timer never writes to views that
        // have been removed.
        otpScene.setExitAction {
            timer?.cancel()
        }
    }

    /**
     * Runs on each entry to the OTP scene because its views are new. It starts the resend
     * countdown and SMS listening together.
     */
    private fun setupOtpWatchers() {
        addOtpTextWatchers()
        setOtpFocusListeners()
        setOtpKeyListeners()
        setOtpLongClickListeners()
        otpLayoutBinding?.clOtpRoot?.setOnClickListener {
            LoginUiHelper.hideKeyboard(this, otpLayoutBinding?.clOtpRoot!!)
        }
        startResendTimer()
        startSmsRetriever()
    }

    /**
     * The toolbar lives inside the OTP layout, so it is installed again whenever that layout
     * changes. The title shows whether this is reactivation.
     */
    override fun setupToolbar() {
        //SETTING THE TOOLBAR TITLE
        setSupportActionBar(otpLayoutBinding?.toolbarLayout?.toolbar)
        if (isReactivate) {
            supportActionBar?.setTitle(getString(R.string.reactivate_toolbar_title))
        } else {
            supportActionBar?.setTitle(getString(R.string.login_otp))
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    /**
     * Replaces resend with a link back to the login scene. It is used when no further OTP can be
     * sent or verified.
     */
    override fun setupOtpLoginButton() {
        otpLayoutBinding?.tvResendOtp?.visibility = View.GONE
        otpLayoutBinding?.tvLoginWithPassword?.movementMethod = LinkMovementMethod.getInstance()
        otpLayoutBinding?.tvLoginWithPassword?.visibility = View.VISIBLE
        otpLayoutBinding?.tvLoginWithPassword?.text = "Login with password"
        otpLayoutBinding?.tvLoginWithPassword?.setTextColor(resources.getColor(R.color.blue_4))
        otpLayoutBinding?.tvLoginWithPassword?.setOnClickListener {
            showLoginScene()
        }
    }

    /**
     * Makes the resend part of the footer clickable through LinkMovementMethod.
     */
    override fun setupResendText() {
        val resendMsg = getString(R.string.resend_footer)
        otpLayoutBinding?.tvResendOtp?.movementMethod = LinkMovementMethod.getInstance()
        otpLayoutBinding?.tvResendOtp?.setText(buildResendSpannable(resendMsg), TextView.BufferType.SPANNABLE)
    }

    //Google OTP check from the message
    private fun startSmsRetriever() {
        // The retriever task is started without waiting for it. A failure is only printed, and
        // manual entry still works.
        val client = SmsRetriever.getClient(this)
        val task = client.startSmsRetriever()

        task.addOnSuccessListener { }

        task.addOnFailureListener { e ->
            e.printStackTrace()
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        // Each OTP scene calls this again; a second registration would deliver every code twice.
        try {
            unregisterReceiver(smsReceiver)
        } catch (e: IllegalArgumentException) {
        }
        // From API 33 an export flag is required. SEND_PERMISSION limits delivery to senders that
        // hold that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, RECEIVER_EXPORTED)
        } else {
            registerReceiver(smsReceiver, intentFilter)
        }
    }

    /**
     * Shows the auto-read indicator and the resend line while hiding earlier OTP errors and info.
     */
    override fun showAutoReadProgress() {
        setResendVisible(true)
        otpLayoutBinding?.autoReadLayout?.visibility = View.VISIBLE
        hideOtpErrors()
    }

    override fun hideOtpErrors() {
        otpLayoutBinding?.tvOtpError?.visibility = View.GONE
        otpLayoutBinding?.otpInfoLayout?.visibility = View.GONE
    }

    /**
     * Restarts a 30-second countdown that ticks every second and shows the auto-read progress
     * until it finishes.
     */
    override fun startResendTimer() {
        showAutoReadProgress()
        timer?.cancel()
        timer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateResendTimer(millisUntilFinished)
            }

            // After 30 seconds without a code, auto-read is reported as unsuccessful and the
            // resend link is shown.
            override fun onFinish() {
                otpLayoutBinding?.autoReadLayout?.visibility = View.GONE
                otpLayoutBinding?.tvOtpError?.visibility = View.VISIBLE
                otpLayoutBinding?.tvOtpError?.text = getString(R.string.auto_reading_unsuccessful)
                setupResendText()
            }
        }.start()
    }

    /**
     * Whole seconds, rounded down. Example: 12800 ms left shows "You can resend OTP in 12 secs".
     */
    override fun updateResendTimer(millisUntilFinished: Long) {
        otpLayoutBinding?.tvResendOtp?.text = "You can resend OTP in ${millisUntilFinished / 1000} secs"
    }

    ////////////// OTP CHECK //////////////
    inner class OtpTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(arg0: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(arg0: CharSequence, start: Int, before: Int, count: Int) {
        }

        /**
         * A single character in boxes 1 to 3 moves focus to the next box. Every change hides the
         * auto-read and error views and tries to submit.
         */
        override fun afterTextChanged(editable: Editable) {
            val message = editable.toString()
            when (view.id) {
                R.id.edt_otp_1 -> {
                    if (message.length == 1) otpLayoutBinding?.edtOtp2?.requestFocus()
                    otpLayoutBinding?.autoReadLayout?.visibility = View.GONE
                    otpLayoutBinding?.tvOtpError?.visibility = View.GONE
                    submitOtpIfComplete()
                }
                R.id.edt_otp_2 -> {
                    if (message.length == 1) otpLayoutBinding?.edtOtp3?.requestFocus()
                    otpLayoutBinding?.autoReadLayout?.visibility = View.GONE
                    otpLayoutBinding?.tvOtpError?.visibility = View.GONE
                    submitOtpIfComplete()
                }
                R.id.edt_otp_3 -> {
                    if (message.length == 1) otpLayoutBinding?.edtOtp4?.requestFocus()
                    otpLayoutBinding?.autoReadLayout?.visibility = View.GONE
                    otpLayoutBinding?.tvOtpError?.visibility = View.GONE
                    submitOtpIfComplete()
                }
                R.id.edt_otp_4 -> {
                    // The last box only acts when it has text, so clearing it does not hide the
                    // error.
                    if (otpLayoutBinding?.edtOtp4?.text.toString() != "") {
                        otpLayoutBinding?.autoReadLayout?.visibility = View.GONE
                        otpLayoutBinding?.tvOtpError?.visibility = View.GONE
                        submitOtpIfComplete()
                    }
                }
            }
        }
    }

    /**
     * Watchers are added, not replaced, so this relies on each OTP scene entry bringing new boxes.
     * Running it twice on the same boxes would submit twice per edit.
     */
    fun addOtpTextWatchers() {
        otpLayoutBinding?.edtOtp1?.addTextChangedListener(OtpTextWatcher(otpLayoutBinding?.edtOtp1!!))
        otpLayoutBinding?.edtOtp2?.addTextChangedListener(OtpTextWatcher(otpLayoutBinding?.edtOtp2!!))
        otpLayoutBinding?.edtOtp3?.addTextChangedListener(OtpTextWatcher(otpLayoutBinding?.edtOtp3!!))
        otpLayoutBinding?.edtOtp4?.addTextChangedListener(OtpTextWatcher(otpLayoutBinding?.edtOtp4!!))
    }

    private fun setOtpFocusListeners() {
        setOtpFocusListener(otpLayoutBinding?.edtOtp1!!)
        setOtpFocusListener(otpLayoutBinding?.edtOtp2!!)
        setOtpFocusListener(otpLayoutBinding?.edtOtp3!!)
        setOtpFocusListener(otpLayoutBinding?.edtOtp4!!)
    }

    fun setOtpKeyListeners() {
        otpLayoutBinding?.edtOtp4?.setOnKeyListener(this)
        otpLayoutBinding?.edtOtp3?.setOnKeyListener(this)
        otpLayoutBinding?.edtOtp2?.setOnKeyListener(this)
        otpLayoutBinding?.edtOtp1?.setOnKeyListener(this)
    }

    private fun setOtpLongClickListeners() {
        otpLayoutBinding?.edtOtp4?.setOnLongClickListener(this)
        otpLayoutBinding?.edtOtp3?.setOnLongClickListener(this)
        otpLayoutBinding?.edtOtp2?.setOnLongClickListener(this)
        otpLayoutBinding?.edtOtp1?.setOnLongClickListener(this)
    }

    /**
     * Each placeholder icon shows only while its box is empty.
     */
    override fun updateOtpIcons() {
        otpLayoutBinding?.ivOtp1?.visibility =
            if (otpLayoutBinding?.edtOtp1?.text?.isEmpty() == true) View.VISIBLE else View.GONE
        otpLayoutBinding?.ivOtp2?.visibility =
            if (otpLayoutBinding?.edtOtp2?.text?.isEmpty() == true) View.VISIBLE else View.GONE
        otpLayoutBinding?.ivOtp3?.visibility =
            if (otpLayoutBinding?.edtOtp3?.text?.isEmpty() == true) View.VISIBLE else View.GONE
        otpLayoutBinding?.ivOtp4?.visibility =
            if (otpLayoutBinding?.edtOtp4?.text?.isEmpty() == true) View.VISIBLE else View.GONE
    }

    /**
     * setText fires each box's watcher, but with fewer than four characters nothing is submitted.
     */
    override fun clearOtpInputs() {
        otpLayoutBinding?.edtOtp1?.setText("")
        otpLayoutBinding?.edtOtp2?.setText("")
        otpLayoutBinding?.edtOtp3?.setText("")
        otpLayoutBinding?.edtOtp4?.setText("")
        otpLayoutBinding?.edtOtp1?.clearFocus()
        otpLayoutBinding?.edtOtp2?.clearFocus()
        otpLayoutBinding?.edtOtp3?.clearFocus()
        otpLayoutBinding?.edtOtp4?.clearFocus()
        updateOtpIcons()
    }

    //Sets the OTP received from the broadcast receiver into the Edittext fields
    override fun validateOtp(otp: String) {
        // An otp shorter than four characters makes substring throw after some boxes are filled.
        // The empty catch leaves those boxes as they are.
        try {
            //SKIP OTPS THAT CONTAIN LETTERS
            if (!otp.contains(Regex("[a-zA-Z]+"))) {
                // Digits left in the boxes would mix with the new code as each box is filled.
                clearOtpInputs()
                otpLayoutBinding?.ivOtp1?.visibility = View.GONE
                otpLayoutBinding?.ivOtp2?.visibility = View.GONE
                otpLayoutBinding?.ivOtp3?.visibility = View.GONE
                otpLayoutBinding?.ivOtp4?.visibility = View.GONE

                otpLayoutBinding?.edtOtp1?.setText(otp.substring(0, 1))
                otpLayoutBinding?.edtOtp2?.setText(otp.substring(1, 2))
                otpLayoutBinding?.edtOtp3?.setText(otp.substring(2, 3))
                // Setting the last box fires its watcher, which finds four characters and sends
                // the OTP login.
                otpLayoutBinding?.edtOtp4?.setText(otp.substring(3, 4))
                otpLayoutBinding?.edtOtp4?.let { it.setSelection(Utils.getText(it).length) }

                // Only the auto-read label or the invalid message depends on this length; the
                // login has already been sent by then.
                val msgCheck = otpLayoutBinding?.edtOtp1?.text.toString() +
                        otpLayoutBinding?.edtOtp2?.text +
                        otpLayoutBinding?.edtOtp3?.text +
                        otpLayoutBinding?.edtOtp4?.text

                if (msgCheck.length == 4) {
                    otpLayoutBinding?.autoReadLayout?.visibility = View.VISIBLE
                    otpLayoutBinding?.tvAutoRead?.text = getString(R.string.auto_reading_otp)
                } else {
                    otpLayoutBinding?.tvOtpError?.visibility = View.VISIBLE
                    otpLayoutBinding?.tvOtpError?.text = "Invalid OTP !!"
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A first send opens the OTP scene. A resend while the scene is showing clears and re-enables
     * the boxes, shows "OTP Sent", and restarts the countdown one second later.
     */
    override fun onOtpSent(message: String?) {
        showLoading(false)
        // Must be set before showOtpScene, which renders it.
        otpReceivedText = if (message.isNullOrEmpty()) "" else formatOtpSentMessage(message)
        trackEvent(LOGIN_SCREEN_EVENTS.login_send_otp_success)
        if (isOtpScene) {
            clearOtpInputs()
            otpLayoutBinding?.edtOtp1?.isEnabled = true
            otpLayoutBinding?.edtOtp2?.isEnabled = true
            otpLayoutBinding?.edtOtp3?.isEnabled = true
            otpLayoutBinding?.edtOtp4?.isEnabled = true
            if (isReactivate) {
                otpLayoutBinding?.tvOtpTitle?.visibility = View.GONE
                otpLayoutBinding?.tvReactivateTitle?.visibility = View.VISIBLE
            }
            otpLayoutBinding?.tvResendOtp?.visibility = View.VISIBLE
            // The two-argument fromHtml needs API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                otpLayoutBinding?.tvResendOtp?.text =
                    Html.fromHtml("<font color='#0ed279'>OTP Sent</font>", Html.FROM_HTML_MODE_LEGACY)
            } else {
                otpLayoutBinding?.tvResendOtp?.text = Html.fromHtml("<font color='#0ed279'>OTP Sent</font>")
            }
            Handler().postDelayed({ startResendTimer() }, 1000)
        } else {
            showOtpScene()
        }
    }

    /**
     * Runs after a send-limit delay. It re-enables the boxes, shows the limit message as info, and
     * swaps resend for the login-with-password link.
     */
    private fun resetOtpInputs(otpInfoMsg: String?) {
        setResendVisible(false)
        otpLayoutBinding?.tvResendOtp?.text = "Sending OTP..."
        LoginUiHelper.hideKeyboard(this, otpLayoutBinding?.tvResendOtp!!)
        otpLayoutBinding?.edtOtp1?.isEnabled = true
        otpLayoutBinding?.edtOtp2?.isEnabled = true
        otpLayoutBinding?.edtOtp3?.isEnabled = true
        otpLayoutBinding?.edtOtp4?.isEnabled = true
        otpLayoutBinding?.otpInfoLayout?.visibility = View.VISIBLE
        otpLayoutBinding?.tvOtpInfo?.text = otpInfoMsg
        setupOtpLoginButton()
    }

    /**
     * In the OTP scene the boxes are disabled and the countdown is stopped, and the reset follows
     * after a delay. On the login scene the limit block appears and login with OTP is disabled
     * until the username or password changes.
     */
    override fun showOtpSendLimitError(message: String?) {
        showLoading(false)
        if (isReactivate) {
            otpLayoutBinding?.tvOtpTitle?.visibility = View.GONE
            otpLayoutBinding?.tvReactivateTitle?.visibility = View.VISIBLE
        }
        // Any send-limit error ends reactivation mode, so a later OTP login leaves out the token.
        isReactivate = false
        if (isOtpScene) {
            trackEvent(LOGIN_SCREEN_EVENTS.login_resend_otp_error_limit_exceed)
            setResendVisible(true)
            otpLayoutBinding?.tvOtpError?.visibility = View.GONE
            otpLayoutBinding?.tvResendOtp?.text = "Sending OTP..."
            LoginUiHelper.hideKeyboard(this, otpLayoutBinding?.tvResendOtp!!)
            otpLayoutBinding?.edtOtp1?.isEnabled = false
            otpLayoutBinding?.edtOtp2?.isEnabled = false
            otpLayoutBinding?.edtOtp3?.isEnabled = false
            otpLayoutBinding?.edtOtp4?.isEnabled = false
            otpLayoutBinding?.autoReadLayout?.visibility = View.GONE
            timer?.cancel()
            // After 700 ms the boxes are re-enabled and the limit message appears with the
            // login-with-password link.
            Handler().postDelayed({ resetOtpInputs(message) }, 700)
        } else {
            trackEvent(LOGIN_SCREEN_EVENTS.login_send_otp_error_limit_exceed)
            loginSceneBinding?.otpLimitLayout?.visibility = View.VISIBLE
            loginSceneBinding?.tvOtpLimitMessage?.text = message
            loginSceneBinding?.tvOtpLimitHeader?.text = resources.getString(R.string.cannot_resend_otp_header)
            loginSceneBinding?.btnLoginWithOtp?.isEnabled = false
        }
    }

    /**
     * Unlike the send limit, the boxes here are cleared and stay disabled, leaving only the
     * login-with-password link in the OTP scene.
     */
    override fun showOtpVerifyLimitError(message: String?) {
        showLoading(false)
        if (isOtpScene) {
            trackEvent(LOGIN_SCREEN_EVENTS.login_otp_verification_error_limit_exceed)
            otpLayoutBinding?.tvOtpLimitError?.visibility = View.VISIBLE
            otpLayoutBinding?.tvOtpLimitError?.text = message
            otpLayoutBinding?.tvOtpError?.visibility = View.GONE
            otpLayoutBinding?.otpInfoLayout?.visibility = View.GONE
            otpLayoutBinding?.autoReadLayout?.visibility = View.GONE
            clearOtpInputs()
            otpLayoutBinding?.edtOtp1?.isEnabled = false
            otpLayoutBinding?.edtOtp2?.isEnabled = false
            otpLayoutBinding?.edtOtp3?.isEnabled = false
            otpLayoutBinding?.edtOtp4?.isEnabled = false
            setupOtpLoginButton()
        } else {
            trackEvent(LOGIN_SCREEN_EVENTS.login_otp_verification_error_limit_exceed)
            loginSceneBinding?.otpLimitLayout?.visibility = View.VISIBLE
            loginSceneBinding?.tvOtpLimitMessage?.text = message
            loginSceneBinding?.tvOtpLimitHeader?.text = resources.getString(R.string.cannot_resend_otp_header)
            loginSceneBinding?.btnLoginWithOtp?.isEnabled = false
        }
    }

    /**
     * The boxes keep their digits. Only the error text changes, and the other status views are
     * hidden.
     */
    override fun notifyInvalidOtp(otpInfo: String?) {
        showLoading(false)
        otpLayoutBinding?.tvOtpError?.text = otpInfo
        otpLayoutBinding?.tvOtpError?.visibility = View.VISIBLE
        otpLayoutBinding?.tvOtpLimitError?.visibility = View.GONE
        otpLayoutBinding?.otpInfoLayout?.visibility = View.GONE
        otpLayoutBinding?.autoReadLayout?.visibility = View.GONE
    }

    /**
     * Joins the four boxes' text and sends the login once the total length is 4. Example: "1",
     * "2", "3", "4" gives "1234" with type "otp".
     */
    fun submitOtpIfComplete() {
        val otp = otpLayoutBinding?.edtOtp1?.text.toString() +
                otpLayoutBinding?.edtOtp2?.text +
                otpLayoutBinding?.edtOtp3?.text +
                otpLayoutBinding?.edtOtp4?.text

        if (otp.length == 4) {
            // The username comes from the login views, which are detached after the scene switch
            // but keep their text.
            viewModel.login(
                buildLoginParams(
                    Utils.getText(loginSceneBinding?.edtUsername),
                    otp,
                    "otp",
                    if (isReactivate) reactivateUserToken else ""
                )
            )
            LoginUiHelper.hideKeyboard(this, binding.container)
        }
    }

    /**
     * Disables the boxes while the new code is requested. onOtpSent or a limit error re-enables
     * them.
     */
    override fun resendOtp() {
        otpLayoutBinding?.edtOtp1?.isEnabled = false
        otpLayoutBinding?.edtOtp2?.isEnabled = false
        otpLayoutBinding?.edtOtp3?.isEnabled = false
        otpLayoutBinding?.edtOtp4?.isEnabled = false
        otpLayoutBinding?.tvOtpError?.visibility = View.GONE
        otpLayoutBinding?.otpInfoLayout?.visibility = View.GONE
        viewModel.sendOtp(username!!)
    }

    //////////// NEW SCENE LOGIN UI SWITCH CASE ///////////////////////
    override fun showLoginScene() {
        transitionManager?.transitionTo(loginScene)
        ZalvaraUtils.setStatusBarColorForLollyPop(this, resources.getColor(R.color.login_status_bar))
        loginSceneBinding = LoginSceneBinding.bind((binding.root as ViewGroup).getChildAt(0))
        isOtpScene = false
        isReactivate = false
        LoginUiHelper.hideKeyboard(this, binding.root)
        // Resets the view model's state before the new observer is attached.
        refreshViewModel()
        initViews()
        // Refills the username from the saved value, since the inflated field starts empty.
        loginSceneBinding?.tilUsername?.editText?.setText(username)
        bindTextStyles()
    }

    /**
     * Colors the resend word in the footer. The span starts where resend_otp is found and covers
     * the length of the resend string.
     */
    fun highlightResendText(str: String, color: Int) {
        val start = str.indexOf(getString(R.string.resend_otp))
        val end = getString(R.string.resend).length + start
        val highlightedText = SpannableString(str)
        highlightedText.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        otpLayoutBinding?.tvResendOtp?.text = highlightedText
    }

    /**
     * Makes only the resend word clickable, using the same start and end as highlightResendText.
     */
    private fun buildResendSpannable(resendMsg: String): SpannableStringBuilder {
        val ssBuilder = SpannableStringBuilder(resendMsg)
        val start = resendMsg.indexOf(getString(R.string.resend_otp))
        val end = getString(R.string.resend).length + start

        val resendClick = object : ClickableSpan() {
            override fun onClick(textView: View) {
                val color = ContextCompat.getColor(application, R.color.blue_15)
                highlightResendText(resendMsg, color)

                trackEvent(LOGIN_SCREEN_EVENTS.login_resend_otp_click)

                // After 100 ms the footer goes back to its clickable form and the OTP is requested
                // again.
                Handler().postDelayed(
                    {
                        setupResendText()
                        resendOtp()
                    }, 100)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)

                ds.isUnderlineText = false // Remove Underline
                ds.isFakeBoldText = false // Font Color Boldness
                ds.linkColor = ContextCompat.getColor(application, R.color.blue_4) // font color
            }
        }

        ssBuilder.setSpan(resendClick, start, end, 0)

        return ssBuilder
    }

    /**
     * Sets the error, applies the error hint style, and moves focus to the layout. clearFieldError
     * reverses the style.
     */
    private fun showFieldError(error: String?, view: TextInputLayout?) {
        view?.error = error
        view?.setHintTextAppearance(R.style.Widget_Zalvara_TextInput_ErrorForgotPassword)
        view?.requestFocus()
    }

    override fun setUsernameText(email: String?) {
        loginSceneBinding?.edtUsername?.setText(email)
    }

    //REACTIVATION CHECK
    override fun showReactivateDialog() {
        try {
            otpLayoutBinding?.tvBackToLogin?.visibility = View.GONE
            val dialog = ReactivateAccountDialog()
            dialog.setListener(
                object : ReactivateAccountDialog.Listener {
                    override fun onDismissed() {
                        // Skipped when reactivation was chosen, so dismissing after the reactivate
                        // click does not return to the login scene.
                        if (!isReactivate) {
                            otpLayoutBinding?.tvBackToLogin?.visibility = View.VISIBLE
                            if (isOtpScene) showLoginScene()
                        }
                    }

                    override fun onTrackEvent(event: LOGIN_SCREEN_EVENTS) {
                        trackEvent(event)
                    }

                    // In the OTP scene reactivation resends the code, and the next OTP login
                    // carries the token. On the login scene it logs in again with the password and
                    // the token right away.
                    override fun onReactivateClicked() {
                        isReactivate = true
                        trackEvent(LOGIN_SCREEN_EVENTS.login_reactivate_layer_reactivate_click)
                        if (isOtpScene) {
                            resendOtp()
                            setupToolbar()
                        } else {
                            viewModel.login(
                                buildLoginParams(
                                    Utils.getText(loginSceneBinding?.edtUsername),
                                    Utils.getText(loginSceneBinding?.edtPassword),
                                    reactivateUserToken = reactivateUserToken
                                )
                            )
                        }
                        // isReactivate is already true here, so onDismissed leaves the screen as
                        // it is.
                        dialog.dismiss()
                    }
                })
            dialog.show(supportFragmentManager, "reactivate_dialog")
        } catch (e: Exception) {
            e.printStackTrace()
            otpLayoutBinding?.tvBackToLogin?.visibility = View.VISIBLE
        }
    }

    override fun refreshViewModel() {
        // Clears the view model's state so a previous result is not shown again on the new login
        // scene.
        viewModel.resetState()
    }

    companion object {
        private const val REQUEST_CODE_ABC = 2000

        /**
         * Static, so it reflects the most recent instance of this activity: onCreate sets it and
         * onDestroy clears it.
         */
        private var isActivityAlive = false

        val isAliveCheck: Boolean
            get() = isActivityAlive
    }

}
