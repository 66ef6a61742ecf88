/*
 * Third registration page: date of birth in three text fields, then religion, community and
 * country. On Next every field is checked so all errors show together, and only when none is set
 * are the values stored and page 1_4 asked for. dobError checks in a fixed order (empty date, then
 * each field, then age) and returns the first message it finds.
 */
package com.zalvara.android.feature.registration_redesign.presentation.registration_redesign_page1_3.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.di3.InjectorHolder
import app.registration.validation.dateErrorMessage
import app.registration.validation.dobErrorMessage
import app.registration.validation.validateCommunity
import app.registration.validation.validateCountry
import app.registration.validation.validateDay
import app.registration.validation.validateMonth
import app.registration.validation.validateReligion
import app.registration.validation.validateYear
import com.patelshaadi.android.R
import com.zalvara.kmm.registration.domain.usecase.date_validator.IDateValidator.DateValidatorError
import databinding.FragmentRegistrationRedesignPage13Binding
import java.util.Calendar
import javax.inject.Inject
import navigation.RegistrationNavigator
import registration.RegistrationInputDataHolder

/** Page 1_3: date of birth, religion, community and the country lived in. */
class RegistrationRedesignPage1_3Fragment : Fragment() {
    @Inject lateinit var regInputDataHolder: RegistrationInputDataHolder

    private lateinit var binding: FragmentRegistrationRedesignPage13Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        InjectorHolder.injector.inject(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_redesign_page1_3, container, false)
        binding.btnNext.setOnClickListener { next() }
        return binding.root
    }

    /**
     * Gives whole years from the device's current date: the year difference, less one while this
     * year's birthday is still ahead. Calendar.MONTH counts from 0, hence the +1. If the current
     * month is the birth month and today's day 10 comes before the birth day 20, the birthday is
     * still ahead, so a year gap of 30 gives an age of 29.
     */
    private fun age(day: Int, month: Int, year: Int): Int {
        val today = Calendar.getInstance()
        val monthNow = today.get(Calendar.MONTH) + 1
        val birthdayToCome = monthNow < month || (monthNow == month && today.get(Calendar.DAY_OF_MONTH) < day)
        return today.get(Calendar.YEAR) - year - if (birthdayToCome) 1 else 0
    }

    private fun dobError(day: String, month: String, year: String): String? {
        // Only a date with all three fields blank is the empty-date case; a partly filled date
        // falls through to the per-field checks.
        if (day.isBlank() && month.isBlank() && year.isBlank()) return dateErrorMessage(DateValidatorError.DATE_EMPTY, MIN_AGE, MAX_AGE)
        dobErrorMessage(validateDay(day, false), validateMonth(month, false), validateYear(year, false))?.let { return it }
        // toInt needs each field to be a plain integer, so this line relies on the checks above
        // having passed.
        val age = age(day.toInt(), month.toInt(), year.toInt())
        // Bounds are inclusive: 17 gives MIN_AGE and 71 gives MAX_AGE, while 18 and 70 pass.
        val error = when {
            age < MIN_AGE -> DateValidatorError.MIN_AGE
            age > MAX_AGE -> DateValidatorError.MAX_AGE
            else -> null
        }
        return dateErrorMessage(error, MIN_AGE, MAX_AGE)
    }

    private fun next(): Unit = with(binding) {
        val day = etDay.text.toString().trim()
        val month = etMonth.text.toString().trim()
        val year = etYear.text.toString().trim()
        val religion = etReligion.text?.toString()?.trim()
        val community = etCommunity.text?.toString()?.trim()
        val country = etCountry.text?.toString()?.trim()
        tvDobError.text = dobError(day, month, year)
        tilReligion.error = validateReligion(religion)
        tilCommunity.error = validateCommunity(community)
        tilCountry.error = validateCountry(country)
        // Setting null text leaves a TextView empty, so a null dobError result reads as no error
        // here.
        if (tvDobError.text.isNotEmpty() || listOf(tilReligion, tilCommunity, tilCountry).any { it.error != null }) return@with
        regInputDataHolder.update {
            // The community is stored in the motherTongue field.
            copy(day = day, month = month, year = year, religion = religion, motherTongue = community, country = country)
        }
        (requireActivity() as RegistrationNavigator).showPage1_4(false)
    }

    private companion object {
        const val MIN_AGE = 18
        const val MAX_AGE = 70
    }
}
