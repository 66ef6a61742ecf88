/*
 * Collects a new password twice during a password reset, checks it and submits it together with
 * the OTP carried in the launching intent. onCreate binds the layout, runs injection so the
 * lateinit factory is set, gets ResetPasswordViewModel from it, and then wires the toolbar, the
 * focus listeners, the editor actions, the click handlers and the state observer. The confirm
 * button and the Done key both go through validateAndSubmit. It stops at the first failing check
 * and calls viewModel.submit only when every check passes. The view model's data LiveData then
 * drives the loading, error and success UI. On success a non-cancelable dialog shows for 4000 ms,
 * then the login screen opens and the activity finishes; onDestroy drops that pending step.
 */
package com.zalvara.android.ui.forgot_password.reset_password

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.patelshaadi.android.R
import com.zalvara.android.data.network.forget_password.ResetPasswordResponse
import com.zalvara.android.ui.login.NewLoginActivity
import com.zalvara.android.utils.Utils
import com.zalvara.android.utils.tracking.FirebaseTracking
import databinding.ActivityResetPasswordBinding
import app.di3.InjectorHolder
import javax.inject.Inject
import viewmodel.ResetPasswordState
import viewmodel.ResetPasswordViewModel

/**
 * Both password fields register this activity as their long-click listener, and onLongClick
 * returns true, so every long press on them is consumed.
 */
class ResetPswdActivity : AppCompatActivity(), View.OnLongClickListener {
    /**
     * Set to this in onCreate and used to inflate and build the success dialog.
     */
    lateinit var context: Context
    /**
     * Reassigned on each validateAndSubmit call from the "otp" extra, or set to an empty string
     * when Utils.checkIfEmpty reports the extra empty; reading it before the first call throws, as
     * for any unset lateinit.
     */
    lateinit var otp: String

    private lateinit var viewModel: ResetPasswordViewModel
    lateinit var binding: ActivityResetPasswordBinding

    /**
     * Filled by InjectorHolder.injector.inject(this), which must run before the ViewModelProvider
     * call that reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Main-looper handler that holds the delayed dismissal and navigation after success; onDestroy
     * removes everything queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept so that onDestroy can dismiss the dialog if the activity is destroyed during the 4000
     * ms wait.
     */
    private var successDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password)
        context = this
        
        InjectorHolder.injector.inject(this)
        
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(ResetPasswordViewModel::class.java)

        // These setup steps read binding and viewModel, so they must follow both assignments
        // above.
        setupToolbar()
        setupFocusListeners()
        setupEditorActions()
        bindEvents()
    }

    // Toolbar setup
    private fun setupToolbar() {
        // Besides setting the title and the Up arrow, this clears focus from the password field
        // and starts with the keyboard hidden; tapping the confirm field scrolls to the bottom.
        supportActionBar?.setTitle(getString(R.string.reset_password))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        
        binding.edConfirmPassword.setOnClickListener { scrollToBottom() }
        binding.edPassword.clearFocus()
        binding.tilPassword.clearFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up goes through onBackPressed, so it opens the login screen instead of returning to the
        // previous screen.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    // Focus listeners before interacting with fields
    private fun setupFocusListeners() {
        setFocusListener(binding.edPassword)
        setFocusListener(binding.edConfirmPassword)
    }

    /**
     * When the password field gains focus, it shows its hint, the keyboard and its toggle, and it
     * clears the confirm field's hint and toggle while that field is empty. When the confirm field
     * gains focus, focus is sent back to the password field with an error if the password is blank
     * or fails isValidPassword. Only a valid password lets the confirm field keep focus, scroll to
     * the bottom and show its toggle.
     */
    private fun setFocusListener(text: EditText) {
        text.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                when (v.id) {
                    R.id.ed_password -> {
                        binding.edPassword.hint = getString(R.string.enter_new_password)
                        showKeyboard(binding.edPassword)
                        binding.togglePassword.visibility = View.VISIBLE

                        if (binding.edConfirmPassword.text.toString() == "") {
                            binding.edConfirmPassword.hint = ""
                            binding.toggleConfirmPassword.visibility = View.GONE
                        }
                    }

                    R.id.ed_confirm_password -> {
                        binding.edConfirmPassword.hint = getString(R.string.confirm_new_password)
                        val password = binding.edPassword.text.toString()

                        if (password.isBlank()) {
                            showPasswordError(getString(R.string.enter_password_error), binding.tilPassword)
                            binding.edPassword.requestFocus()
                        } else if (!viewModel.isValidPassword(password)) {
                            showPasswordError(getString(R.string.invalid_password), binding.tilPassword)
                            binding.edPassword.requestFocus()
                            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.showSoftInput(binding.edPassword, InputMethodManager.SHOW_IMPLICIT)
                        } else {
                            scrollToBottom()
                            binding.toggleConfirmPassword.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    // Bind click events and observe ViewModel state
    private fun bindEvents() {
        // Tapping the background hides the keyboard.
        binding.clRoot.setOnClickListener { hideKeyboard(binding.clRoot) }

        addPasswordWatchers()

        // The tracking event is sent on every tap, before validation, so taps that fail validation
        // are counted too.
        binding.btnConfirm.setOnClickListener {
            val bundle = Bundle().apply {
                putString("event_type", FirebaseTracking.FORGOT_PASSWORD_EVENT.reset_password.name)
            }
            FirebaseTracking.trackEvent("forgot_password", bundle)
            validateAndSubmit()
        }

        // Loading switches the button and the progress view, Error puts the message under the
        // confirm field, and Success opens the dialog; if data is null, no observer is attached.
        viewModel.data?.observe(this) { state ->
            when (state) {
                is ResetPasswordState.Loading -> setLoading(state.value)
                is ResetPasswordState.Error -> onError(state.value!!)
                is ResetPasswordState.Success -> showResetSuccess(state.value)
            }
        }
    }

    /**
     * Each edit in either field updates its typeface and clears that field's error through
     * resetLayoutHint, so an error stays shown only until the user types in that field.
     */
    private fun addPasswordWatchers() {
        binding.edPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateTypeface(binding.edPassword)
                resetLayoutHint(binding.tilPassword)
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        binding.edConfirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateTypeface(binding.edConfirmPassword)
                resetLayoutHint(binding.tilConfirmPassword)
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    // Validation + submit flow
    private fun validateAndSubmit() {
        otp = if (Utils.checkIfEmpty(intent.getStringExtra("otp"))) "" else intent.getStringExtra("otp") ?: ""

        // Checks run in order and the first failure wins; for example, a valid password with an
        // empty confirm field shows enter_confirm_password_error on tilConfirmPassword, scrolls to
        // the bottom and submits nothing.
        when {
            Utils.checkIfEmpty(binding.edPassword.text.toString()) -> {
                showPasswordError(getString(R.string.enter_password_error), binding.tilPassword)
                // After 200 ms, scrollY is set to the password field's bottom coordinate.
                binding.scrollContainer.postDelayed({
                    binding.scrollContainer.scrollTo(0, binding.edPassword.bottom)
                }, 200)
            }

            !viewModel.isValidPassword(binding.edPassword.text.toString()) -> {
                showPasswordError(getString(R.string.invalid_password), binding.tilPassword)
            }

            Utils.checkIfEmpty(binding.edConfirmPassword.text.toString()) -> {
                showPasswordError(getString(R.string.enter_confirm_password_error), binding.tilConfirmPassword)
                scrollToBottom()
            }

            !viewModel.passwordsMatch(binding.edPassword.text.toString(), binding.edConfirmPassword.text.toString()) -> {
                showPasswordError(getString(R.string.password_didi_not_match_error), binding.tilConfirmPassword)
            }

            else -> {
                // The result comes back through viewModel.data and is not returned here.
                viewModel.submit(otp, binding.edPassword.text.toString())
            }
        }
    }

    // Password field helpers (hint, error, show/hide toggle)
    private fun setupEditorActions() {
        // Done on the confirm field submits just like the button. Next on the password field moves
        // focus to the confirm field, which runs that field's focus checks.
        findViewById<AppCompatEditText>(R.id.ed_confirm_password)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validateAndSubmit()
                    true
                } else false
            }

        findViewById<AppCompatEditText>(R.id.ed_password)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.edConfirmPassword.requestFocus()
                    true
                } else false
            }

        binding.edPassword.setOnLongClickListener(this)
        binding.edConfirmPassword.setOnLongClickListener(this)

        // The toggle flips inputType between 129 and 1 and swaps the label. Any value other than
        // 129 is treated as visible and is set back to 129. After each switch the cursor goes to
        // the end and the typeface is reapplied.
        binding.togglePassword.setOnClickListener {
            if (binding.edPassword.inputType == 129) {
                binding.togglePassword.text = getString(R.string.hide_password)
                binding.edPassword.inputType = 1
                moveCursorToEnd(binding.edPassword)
                updateTypeface(binding.edPassword)
            } else {
                binding.togglePassword.text = getString(R.string.show_password)
                binding.edPassword.inputType = 129
                moveCursorToEnd(binding.edPassword)
                updateTypeface(binding.edPassword)
            }
        }

        binding.toggleConfirmPassword.setOnClickListener {
            if (binding.edConfirmPassword.inputType == 129) {
                binding.toggleConfirmPassword.text = getString(R.string.hide_password)
                binding.edConfirmPassword.inputType = 1
                moveCursorToEnd(binding.edConfirmPassword)
                updateTypeface(binding.edConfirmPassword)
            } else {
                binding.toggleConfirmPassword.text = getString(R.string.show_password)
                binding.edConfirmPassword.inputType = 129
                moveCursorToEnd(binding.edConfirmPassword)
                updateTypeface(binding.edConfirmPassword)
            }
        }
    }

    /**
     * Copies the typeface of the layout's textStyleView; applyHintFont does the same with
     * hintStyleView.
     */
    fun applyTextFont(editText: EditText) {
        editText.typeface = binding.textStyleView.typeface
    }

    /**
     * Places the cursor after the last character; for 8 characters, the selection is set to 8.
     */
    fun moveCursorToEnd(editText: EditText) {
        editText.setSelection(Utils.getText(editText).length)
    }

    fun applyHintFont(editText: EditText) {
        editText.typeface = binding.hintStyleView.typeface
    }

    fun updateTypeface(editText: EditText) {
        // A blank field gets the hint font and a non-empty one gets the text font.
        if (Utils.getText(editText).isBlank()) applyHintFont(editText) else applyTextFont(editText)
    }

    /**
     * Sets the error text, requests focus on the layout and switches the hint to the error style;
     * resetLayoutHint reverses the error and the style.
     */
    private fun showPasswordError(message: String, layout: TextInputLayout) {
        layout.error = message
        layout.requestFocus()
        layout.setHintTextAppearance(R.style.Widget_Zalvara_TextInput_ErrorForgotPassword)
    }

    /**
     * Runs on every text change in the matching field.
     */
    private fun resetLayoutHint(layout: TextInputLayout) {
        layout.error = null
        layout.callOnClick()
        layout.setHintTextAppearance(R.style.Widget_Zalvara_TextInput_PasswordHint)
    }

    // UI Helpers (keyboard + scroll)
    private fun showKeyboard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 1)
    }

    fun hideKeyboard(view: View) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Scrolls by the distance still hidden below the view: the last child's bottom plus bottom
     * padding, minus scrollY plus height. With bottom 1500, padding 20, scrollY 300 and height
     * 1000, it scrolls 220. The values are read when the posted action runs, 200 ms later.
     */
    private fun scrollToBottom() {
        binding.scrollContainer.postDelayed({
            binding.scrollContainer.smoothScrollBy(
                0,
                (binding.scrollContainer.getChildAt(binding.scrollContainer.childCount - 1).bottom +
                        binding.scrollContainer.paddingBottom) -
                        (binding.scrollContainer.scrollY + binding.scrollContainer.height)
            )
        }, 200)
    }

    override fun onLongClick(v: View?) = true

    // UI helpers for loading / success / errors
    fun setLoading(isLoading: Boolean) {
        // While loading, the button is disabled, its label is replaced by spaces, and the progress
        // view is raised to elevation 5 and shown. When loading ends, the button is enabled again,
        // its label goes back to confirm, and the progress view is hidden.
        if (isLoading) {
            binding.btnConfirm.isEnabled = false
            binding.btnConfirm.text = "        "
            ViewCompat.setElevation(binding.progress, 5f)
            binding.progress.visibility = View.VISIBLE
        } else {
            binding.btnConfirm.isEnabled = true
            binding.btnConfirm.text = getString(R.string.confirm)
            binding.progress.visibility = View.GONE
        }
    }

    /**
     * Errors from the view model are shown under the confirm field, not the password field.
     */
    fun onError(errorMessage: String) {
        showPasswordError(errorMessage, binding.tilConfirmPassword)
    }

    fun showResetSuccess(sendOtpResponse: ResetPasswordResponse) {
        hideKeyboard(binding.btnConfirm)

        // The dialog can't be closed by Back or by an outside touch, so it closes only through the
        // delayed step below or onDestroy.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_password_reset_successfully, null)
        val dialog = AlertDialog.Builder(context)
            .setCancelable(false)
            .setView(view)
            .create()

        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        successDialog = dialog

        // The done icon's drawable is cast to Animatable and started only when SDK_INT is above
        // 19.
        if (Build.VERSION.SDK_INT > 19) {
            (view.findViewById<ImageView>(com.zalvara.android.R.id.iv_done).drawable as Animatable).start()
        }

        // The login screen opens after 4000 ms and this activity is finished.
        handler.postDelayed({
            dialog.dismiss()
            startActivity(Intent(this, NewLoginActivity::class.java))
            finish()
        }, 4000)
    }

    override fun onDestroy() {
        // A null token removes every callback and message on the handler, so the login screen does
        // not open after the activity is destroyed. Dismissing the dialog keeps its window from
        // outliving the activity.
        handler.removeCallbacksAndMessages(null)
        successDialog?.dismiss()
        successDialog = null
        super.onDestroy()
    }

    /**
     * super is not called. Back always opens the login screen in a new task, and this activity is
     * finished here.
     */
    override fun onBackPressed() {
        // The keyboard is hidden first, then login starts with FLAG_ACTIVITY_NEW_TASK as the only
        // flag set.
        hideKeyboard(binding.btnConfirm)
        Intent(this, NewLoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(this)
        }
        finish()
    }
}
