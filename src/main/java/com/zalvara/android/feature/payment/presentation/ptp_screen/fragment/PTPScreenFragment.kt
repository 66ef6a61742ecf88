/*
 * Shows the pay-to-stay heading and description from PayToStayViewModel once its state holds
 * content, plus a close control whose visibility subclasses choose through closeShown. The host
 * learns of a close only through the listener it sets.
 */
package com.zalvara.android.feature.payment.presentation.ptp_screen.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import paytostay.PayToStayContentState
import paytostay.PayToStayViewModel
import javax.inject.Inject

/** The plans page's pay-to-stay screen, shown once the member's free days are over: the backend's page and a close. */
open class PTPScreenFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Null until the host calls setOnCloseListener; a click before that does nothing.
     */
    private var onClose: (() -> Unit)? = null

    /** Whether the close shows. */
    protected open val closeShown = true

    fun setOnCloseListener(listener: () -> Unit) {
        onClose = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ptp_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injected just before the factory is used; the view model is scoped to this fragment.
        InjectorHolder.injector.inject(this)
        ViewModelProvider(this, viewModelFactory)[PayToStayViewModel::class.java].viewState.observe(viewLifecycleOwner) { state ->
            if (state is PayToStayContentState) {
                view.findViewById<TextView>(R.id.tv_pay_to_stay_heading).text = state.heading
                view.findViewById<TextView>(R.id.tv_pay_to_stay_description).text = "${state.unlockedDescription}. ${state.description}"
            }
        }
        view.findViewById<View>(R.id.iv_close).apply {
            // closeShown is read once per view, so a subclass's value must be available by
            // onViewCreated.
            visibility = if (closeShown) View.VISIBLE else View.GONE
            setOnClickListener { onClose?.invoke() }
        }
    }

    companion object {
        fun newInstance(source: String) = PTPScreenFragment().apply { arguments = bundleOf("source" to source) }
    }
}
