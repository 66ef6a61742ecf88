/*
 * First registration page: reads the relation and the gender picked in two radio groups, shows at
 * most one error, and on success writes both into the shared RegistrationInputDataHolder. It then
 * asks the host activity for page 1_2, so that activity must implement RegistrationNavigator.
 * Injection in onCreateView has to run before any tap, since next reads the injected holder.
 */
package com.zalvara.android.feature.registration_redesign.presentation.registration_redesign_page1_1.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.di3.InjectorHolder
import app.registration.validation.genderFromRelation
import com.patelshaadi.android.R
import databinding.FragmentRegistrationRedesignPage11Binding
import javax.inject.Inject
import mapper.toGenderEnum
import navigation.RegistrationNavigator
import registration.RegistrationInputDataHolder

/** Page 1_1: whom the profile is for, and their gender. */
class RegistrationRedesignPage1_1Fragment : Fragment() {
    @Inject lateinit var regInputDataHolder: RegistrationInputDataHolder

    private lateinit var binding: FragmentRegistrationRedesignPage11Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        InjectorHolder.injector.inject(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_redesign_page1_1, container, false)
        binding.btnNext.setOnClickListener { next() }
        return binding.root
    }

    /**
     * With nothing checked the id is View.NO_ID, findViewById finds no view and the result is
     * null; a tag that is not a String would throw on the cast.
     */
    private fun RadioGroup.checkedTag() = findViewById<View>(checkedRadioButtonId)?.tag as String?

    private fun next() {
        val relation = binding.rgProfileFor.checkedTag()
        val picked = binding.rgGender.checkedTag()
        // A son, daughter, brother or sister settles the gender; for anyone else it is the one picked.
        val gender = genderFromRelation(relation, picked) ?: picked.toGenderEnum()
        // The relation message wins over the gender one; a null text clears the error left by an
        // earlier tap.
        binding.tvError.text = when {
            relation == null -> getString(R.string.reg_select_profile_for)
            gender == null -> getString(R.string.reg_select_gender)
            else -> null
        }
        if (relation == null || gender == null) return
        // The relation tag is kept in the username field and the gender as its enum constant's
        // name in lower case.
        regInputDataHolder.update { copy(username = relation, gender = gender.name.lowercase()) }
        (requireActivity() as RegistrationNavigator).showPage1_2(false)
    }
}
