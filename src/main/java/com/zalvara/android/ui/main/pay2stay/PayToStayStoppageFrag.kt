/*
 * Fills the stoppage's heading, description and button from the PayToStayViewModel's content
 * state. The button sends the member to premium with the source "paytostay_stop_page".
 */
package com.zalvara.android.ui.main.pay2stay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.ui.base.BaseFragment
import javax.inject.Inject
import paytostay.PayToStayContentState
import paytostay.PayToStayNavigation
import paytostay.PayToStayViewModel

/** The stoppage once the free days are over: the page the backend describes and the way to premium, with no skip. */
class PayToStayStoppageFrag : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_pay_to_stay_stoppage, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injected here, before viewModelFactory is read on the next line.
        InjectorHolder.injector.inject(this)
        // The view model is scoped to this fragment and observed with the view's lifecycle, so
        // updates stop once the view is destroyed.
        ViewModelProvider(this, viewModelFactory)[PayToStayViewModel::class.java].viewState.observe(viewLifecycleOwner) { state ->
            if (state is PayToStayContentState) {
                view.findViewById<TextView>(R.id.tv_pay_to_stay_heading).text = state.heading
                // An unlocked description A and a description B show as "A. B".
                view.findViewById<TextView>(R.id.tv_pay_to_stay_description).text = "${state.unlockedDescription}. ${state.description}"
                view.findViewById<TextView>(R.id.btn_go_premium).text = state.buttonText
            }
        }
        // The click works before any content arrives.
        view.findViewById<View>(R.id.btn_go_premium).setOnClickListener {
            PayToStayNavigation.navigateToPremium(requireActivity(), "paytostay_stop_page")
        }
    }
}
