/*
 * Shows a screening screen with a clickable help-desk link and a logout button. onCreateView
 * inflates the binding, runs injection so viewModelFactory is set before the ViewModel lookup, and
 * fills in the help-desk text. onViewCreated then wires the logout button, which shows a progress
 * indicator before calling ZalvaraUtils.logout. onStop hides that indicator again, so coming back
 * to the screen does not leave it showing.
 */
package com.zalvara.android.ui.rog.multiple_profile

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zalvara.android.ui.base.BaseFragment
import com.zalvara.android.utils.ZalvaraUtils
import app.binding.FragmentRogProfileScreeningBinding
import app.di3.InjectorHolder
import javax.inject.Inject
import rogprofile.ROGProfileViewModel

class ROGProfileScreeningFragment : BaseFragment() {

    lateinit var binding : FragmentRogProfileScreeningBinding
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private var countDownTimer: CountDownTimer? = null

    private fun showHelpDeskLink() {
        binding.helpDeskLayout.visibility = View.VISIBLE
        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24 (N). Older
        // devices use the single-argument overload, which parses the same markup in legacy mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.helpDeskText.text = Html.fromHtml("For any query, <u><a href=\"https://help.example/hc/en-us\">go to our Help Desk</a></u>", Html.FROM_HTML_MODE_LEGACY)
        } else {
            binding.helpDeskText.text = Html.fromHtml("For any query, <u><a href=\"https://help.example/hc/en-us\">go to our Help Desk</a></u>")
        }
        // Without LinkMovementMethod the anchor would be drawn underlined, but tapping it would
        // not open the URL.
        binding.helpDeskText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showLogoutProgress() {
        binding.logoutProgress.visibility = View.VISIBLE
    }

    private fun startCountDown() {
        countDownTimer?.start()
    }

    private fun hideLogoutProgress() {
        binding.logoutProgress.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutInflater = LayoutInflater.from(context)
        binding = FragmentRogProfileScreeningBinding.inflate(layoutInflater)
        // Injection has to run before the next line reads viewModelFactory. Reading the lateinit
        // property earlier would throw UninitializedPropertyAccessException.
        InjectorHolder.injector.inject(this)
        val profileViewModel = ViewModelProvider(this, viewModelFactory).get(ROGProfileViewModel::class.java)
        showHelpDeskLink()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onStop() {
        super.onStop()
        hideLogoutProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startCountDown()
        binding.logoutButton.setOnClickListener {
            // The indicator is shown before the logout call, so it is visible while logout runs.
            showLogoutProgress()
            ZalvaraUtils.logout(context)
        }
    }
}
