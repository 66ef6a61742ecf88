/*
 * Second registration page: labels the first-name field from the gender and relation stored by
 * page 1_1, and validates both names on Next. When both pass, it stores them trimmed and asks the
 * host activity for page 1_3.
 */
package com.zalvara.android.feature.registration_redesign.presentation.registration_redesign_page1_2.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.di3.InjectorHolder
import app.registration.validation.labelFor
import app.registration.validation.validateFirstName
import app.registration.validation.validateLastName
import com.patelshaadi.android.R
import databinding.FragmentRegistrationRedesignPage12Binding
import javax.inject.Inject
import mapper.toGenderEnum
import navigation.RegistrationNavigator
import registration.RegistrationInputDataHolder

/** Page 1_2: the name, asked as his, her or your name. */
class RegistrationRedesignPage1_2Fragment : Fragment() {
    @Inject lateinit var regInputDataHolder: RegistrationInputDataHolder

    private lateinit var binding: FragmentRegistrationRedesignPage12Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        InjectorHolder.injector.inject(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_redesign_page1_2, container, false)
        val details = regInputDataHolder.profileDetails
        // The hint is set once, when the view is created, from whatever the holder holds at that
        // moment; toGenderEnum gets back the lower-case gender name page 1_1 stored.
        binding.tilFirstName.hint = labelFor(details.gender.toGenderEnum(), details.username)
        binding.btnNext.setOnClickListener { next() }
        return binding.root
    }

    private fun next() {
        val firstName = binding.etFirstName.text?.toString()
        val lastName = binding.etLastName.text?.toString()
        // Both validators run before the check below, so each field shows its own error at once.
        // They see the text as typed, while the stored names are trimmed.
        binding.tilFirstName.error = validateFirstName(firstName)
        binding.tilLastName.error = validateLastName(lastName)
        if (binding.tilFirstName.error != null || binding.tilLastName.error != null) return
        regInputDataHolder.update { copy(firstName = firstName?.trim(), lastName = lastName?.trim()) }
        (requireActivity() as RegistrationNavigator).showPage1_3(false)
    }
}
