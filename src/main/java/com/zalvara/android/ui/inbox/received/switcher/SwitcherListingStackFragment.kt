/*
 * Hosts one child in R.id.placeHolder, either the received listing or the stack of cards, with a
 * switch button that swaps them. The child fragment manager is the only record of which view is
 * up. isShowingStack reads the current child, and show replaces the child and relabels the button
 * in one step. A fresh screen starts on the listing. After recreation the restored child stays and
 * only the label is set again.
 */
package com.zalvara.android.ui.inbox.received.switcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.patelshaadi.android.R
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.inbox.received.revamp.v2.MultiInboxListingFragmentV2
import com.zalvara.android.ui.inbox.stack.StackInboxFragment

/**
 * The received tab: the received inbox as a list (handed the tab's arguments, a notification's
 * "data") or, switched, as the stack of cards.
 */
class SwitcherListingStackFragment : Fragment(), ICanSwitchToInboxQR {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_inbox_switcher, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val switch = view.findViewById<TextView>(R.id.btn_switch)
        // Each tap asks for the view that is not showing now, so taps alternate between the list
        // and the stack.
        switch.setOnClickListener { show(!isShowingStack()) }
        // The child fragment manager brings a restored child back by itself, so calling show here
        // would replace it. Only the button text is set again.
        if (savedInstanceState == null) show(false) else switch.setText(labelFor(isShowingStack()))
    }

    /**
     * The host can force the stack even while it already shows; the stack child is then replaced
     * by a fresh one.
     */
    override fun switchToQR() = show(true)

    private fun isShowingStack() = childFragmentManager.findFragmentById(R.id.placeHolder) is StackInboxFragment

    /**
     * The label names the view a tap switches to: while the stack is up it reads inbox_list_view.
     */
    private fun labelFor(stack: Boolean) = if (stack) R.string.inbox_list_view else R.string.inbox_stack_view

    private fun show(stack: Boolean) {
        requireView().findViewById<TextView>(R.id.btn_switch).setText(labelFor(stack))
        val child = if (stack) StackInboxFragment() else MultiInboxListingFragmentV2().apply {
            // The child gets a copy of the tab's own arguments, or an empty bundle when there are
            // none. inbox_screen is then set to RECEIVED on that copy only.
            arguments = Bundle(this@SwitcherListingStackFragment.arguments ?: Bundle()).apply {
                putString("inbox_screen", INBOX_SCREEN.RECEIVED.name)
            }
        }
        childFragmentManager.beginTransaction().replace(R.id.placeHolder, child).commit()
    }

    companion object {
        fun newInstance() = SwitcherListingStackFragment()
    }
}
