/*
 * Fourth registration page: checks the email and mobile locally, then, in a coroutine tied to the
 * view's lifecycle, asks whether the email is free and stores the contact details. It runs
 * RegisterProfileUseCase with the holder's params and, on success, saves the session values in
 * preferences and hands over to RegistrationRouter. The button stays disabled while the request
 * runs and is enabled again after a refusal or failure, but not after success.
 */
package com.zalvara.android.feature.registration_redesign.presentation.registration_redesign_page1_4.fragment

import android.os.Bundle
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.di3.InjectorHolder
import app.registration.usecase.RegisterProfileUseCase
import app.registration.validation.emailErrorMessage
import app.registration.validation.phoneErrorMessage
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.registration_redesign.presentation.registration_redesign_page1_1.activity.RegistrationRedesignPage1Activity
import com.zalvara.android.ui.registration.RegistrationRouter
import com.zalvara.kmm.registration.domain.usecase.email_validator.IEmailValidator.EmailValidatorError
import com.zalvara.kmm.registration.domain.usecase.phone_number_validator.IPhoneNumberValidator.PhoneNumberValidatorError
import databinding.FragmentRegistrationRedesignPage14Binding
import javax.inject.Inject
import kotlinx.coroutines.launch
import registration.RegistrationInputDataHolder

/** Page 1_4: email and mobile; registers the profile and opens the new member's session. */
class RegistrationRedesignPage1_4Fragment : Fragment() {
    @Inject lateinit var regInputDataHolder: RegistrationInputDataHolder

    @Inject lateinit var registerProfile: RegisterProfileUseCase

    private lateinit var binding: FragmentRegistrationRedesignPage14Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        InjectorHolder.injector.inject(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_redesign_page1_4, container, false)
        binding.tvMobileTip.setOnClickListener {
            // The tip is anchored to the tapped view and shown above it.
            RegistrationRedesignPage1Activity.showTooltip(getString(R.string.reg_mobile_tip), it, Gravity.TOP)
        }
        binding.btnRegister.setOnClickListener { register() }
        return binding.root
    }

    private fun register(): Unit = with(binding) {
        val email = etEmail.text?.toString()?.trim().orEmpty()
        val mobile = etMobile.text?.toString()?.trim().orEmpty()
        tilEmail.error = emailErrorMessage(when {
            email.isEmpty() -> EmailValidatorError.EMPTY
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> EmailValidatorError.INCORRECT_EMAIL_FORMAT
            else -> null
        })
        tilMobile.error = phoneErrorMessage(when {
            mobile.isEmpty() -> PhoneNumberValidatorError.EMPTY_INPUT
            // The mobile must be 7 to 15 characters inclusive and digits only: 12345 is too short,
            // and a number typed with a leading + fails the digit test.
            mobile.length !in 7..15 || !mobile.all(Char::isDigit) -> PhoneNumberValidatorError.INVALID_INPUT
            else -> null
        })
        if (tilEmail.error != null || tilMobile.error != null) return@with
        // Disabling the button first keeps a second tap from starting another registration while
        // this one runs.
        btnRegister.isEnabled = false
        tvError.text = null
        viewLifecycleOwner.lifecycleScope.launch {
            // A non-null reply is the refusal reason: email_already_registered gets the taken
            // message, and any other value gets the general refused one.
            val refusal = registerProfile.emailIsAvailable(email)
            if (refusal != null) {
                tilEmail.error = getString(
                    if (refusal == "email_already_registered") R.string.reg_email_taken else R.string.reg_email_refused
                )
                btnRegister.isEnabled = true
                return@launch
            }
            regInputDataHolder.update {
                copy(email = email, mobile = mobile, mobileIsdCode = etIsdCode.text.toString().trim(), mobileCountry = country)
            }
            // Read after the update above, so the params include the email and mobile just stored.
            val params = regInputDataHolder.params()
            when (val result = registerProfile(params)) {
                is RegisterProfileUseCase.Success -> {
                    // The access token and memberlogin go into preferences before the router is
                    // started.
                    PreferenceUtil.getInstance(requireContext()).apply {
                        setPreference("abc", result.accessToken)
                        setPreference("memberlogin", result.memberlogin)
                    }
                    // formDetails must be set in the params by this point; the !! throws
                    // otherwise.
                    RegistrationRouter(requireActivity(), params.formDetails!!.experimentBucket).onPayToStayCompleted()
                }
                is RegisterProfileUseCase.Failure -> {
                    // The use case's message is shown and the button enabled again so the member
                    // can retry.
                    tvError.text = result.message
                    btnRegister.isEnabled = true
                }
            }
        }
    }
}
