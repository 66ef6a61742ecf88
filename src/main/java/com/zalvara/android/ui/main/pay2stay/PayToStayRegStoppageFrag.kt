/*
 * Shows the registration pay-to-stay stoppage page: a heading, two descriptions, a profile photo
 * and two buttons, filled from the view model's content state. The view model is created in
 * onCreateView after injection and is observed in onViewCreated, so the views already exist
 * whenever renderState writes to them. Go premium hands off to PayToStayNavigation with a fixed
 * source tag, and skip finishes the host activity. Each time the view is created, a tracking event
 * is logged.
 */
package com.zalvara.android.ui.main.pay2stay

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.zalvara.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.ui.base.BaseFragment
import com.zalvara.android.utils.tracking.FirebaseTracking
import app.di3.InjectorHolder
import javax.inject.Inject
import paytostay.PayToStayContentState
import paytostay.PayToStayNavigation
import paytostay.PayToStayViewModel
import paytostay.PayToStayViewState

class PayToStayRegStoppageFrag : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to this fragment, so it is a separate instance from the view model the host activity
     * creates.
     */
    lateinit var payToStayViewModel: PayToStayViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(com.patelshaadi.android.R.layout.layout_pay_to_stay_info_page2, container, false)
        // Injection has to run before the provider call below, which needs the factory.
        InjectorHolder.injector.inject(this)
        payToStayViewModel =
            ViewModelProvider(this, viewModelFactory)[PayToStayViewModel::class.java]

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission re-renders the page; renderState ignores states that are not content
        // states.
        payToStayViewModel.viewState.observe(this) { renderState(it) }

        requireView().findViewById<AppCompatButton>(R.id.btn_go_premium)
            .setOnClickListener { view -> onPremiumClicked(view) }
        requireView().findViewById<AppCompatButton>(R.id.btn_skip)
            .setOnClickListener { view -> onSkipClicked(view) }

        // This event fires on every onViewCreated, so it fires again whenever the view is
        // recreated.
        FirebaseTracking.trackEvent(FirebaseTracking.PAY_TO_STAY.payment_pay_to_stay_stop_c_case.name)
    }

    private fun onPremiumClicked(view: View) {
        PayToStayNavigation.navigateToPremium(requireActivity(), "paytostay_stop_page")
    }

    private fun renderState(state: PayToStayViewState?) {
        // Any other state, null included, leaves the views as they are.
        if (state is PayToStayContentState) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_pay_to_stay_heading).text =
                state.heading

            requireView().findViewById<AppCompatTextView>(R.id.tv_unlocked_description).apply {
                text = state.unlockedDescription
                // This has to follow the text assignment, because the helper styles whatever text
                // the view currently holds.
                setColorOfSubstring(this, state.highlightedText, com.patelshaadi.android.R.color.green_8)
            }

            requireView().findViewById<AppCompatTextView>(R.id.tv_pay_to_stay_description).text =
                state.description

            requireView().findViewById<AppCompatButton>(R.id.btn_go_premium).text = state.buttonText

            val request = Glide.with(this).load(state.profilePhotoUrl)

            val gender = AppPreferenceHelper.getInstance(requireContext()).memberInfo.gender
            // While the photo loads, the placeholder follows the member's stored gender.
            val placeholderRequest = request.placeholder(genderPlaceholder(gender))

            placeholderRequest.into(requireView().findViewById<ImageView>(R.id.iv_profile_pic))
        }
    }

    private fun genderPlaceholder(gender: String): Drawable? {
        // Only a case-insensitive match for Female gets the female placeholder; every other value,
        // empty included, gets the male one.
        return if (gender.equals("Female", ignoreCase = true)) {
            ContextCompat.getDrawable(requireContext(), com.patelshaadi.android.R.drawable.ic_female_round_placeholder_56dp)
        } else {
            ContextCompat.getDrawable(requireContext(), com.patelshaadi.android.R.drawable.ic_male_round_placeholder_56dp)
        }
    }

    /**
     * Colours and bolds the first occurrence of substring. Example: for the text "Unlock 3 chats"
     * and the substring "3 chats", both spans cover 7 to 14. If the substring is absent, indexOf
     * gives -1 and setSpan throws an IndexOutOfBoundsException, which the catch absorbs. An empty
     * substring gives an empty span at 0.
     */
    private fun setColorOfSubstring(textView: TextView, substring: String, colorRes: Int) {
        try {
            // The current text is wrapped in a SpannableString so spans can be added, and the
            // result is assigned back at the end.
            val mutableString = SpannableString(textView.text)
            val indexOfStart = textView.text.indexOf(substring)
            mutableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(textView.context, colorRes)),
                indexOfStart,
                indexOfStart + substring.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mutableString.setSpan(
                StyleSpan(Typeface.BOLD),
                indexOfStart,
                indexOfStart + substring.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = mutableString
        } catch (ex: java.lang.Exception) {
            // Leave the text unstyled when the substring cannot be highlighted
        }
    }

    private fun onSkipClicked(view: View) {
        // Skip finishes the whole host activity, not just this page.
        requireActivity().finish()
    }
}
