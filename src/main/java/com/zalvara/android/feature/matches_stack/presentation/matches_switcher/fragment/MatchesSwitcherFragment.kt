/*
 * Holds one child fragment in a container, either the my-matches listing or the swipe stack.
 * showingStack tracks which side is shown and is saved across recreation. Each switch builds the
 * other side by class name through the child fragment factory and passes on this fragment's
 * arguments. The companion's redirectedToMyMatches flag is read on resume and forces the listing
 * once.
 */
package com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.FragmentMatchesSwitcherBinding
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import switcher.MatchesSwitcherHost

/**
 * The matches tab: my matches as a listing or as a swipe stack, one at a time. The two sides are
 * made by name through the fragment factory, so either can come from the factory the app sets.
 */
class MatchesSwitcherFragment : Fragment(), MatchesSwitcherHost {

    /**
     * True while the stack is in the container.
     */
    private var showingStack = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentMatchesSwitcherBinding>(inflater, R.layout.fragment_matches_switcher, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restores the side shown before recreation. A fresh start shows the listing.
        showingStack = savedInstanceState?.getBoolean(SHOWING_STACK) ?: false
        // After recreation the child is restored by the fragment manager. Adding it again here
        // would give a second copy.
        if (childFragmentManager.findFragmentById(R.id.matches_switcher_container) == null) show(showingStack)
    }

    override fun onResume() {
        super.onResume()
        // Sent here by the listing's "go to my matches": the member lands on the listing.
        if (redirectedToMyMatches) {
            // Reset first, so the redirect applies to one resume only.
            redirectedToMyMatches = false
            switchToListing()
        }
    }

    override fun switchToStack() {
        // Does nothing when the stack is already shown, which avoids rebuilding it.
        if (!showingStack) show(true)
    }

    override fun switchToListing() {
        if (showingStack) show(false)
    }

    private fun show(stack: Boolean) {
        showingStack = stack
        // Built from the class name, so the factory the app sets decides the instance.
        val fragment = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, if (stack) STACK else LISTING)
        // Copies the host's arguments, so the child's profile_type does not leak back into them.
        fragment.arguments = Bundle(arguments ?: Bundle()).apply { putString("profile_type", ProfileTypeConstants.matches.name) }
        // commitNow puts the child in place before this method returns.
        childFragmentManager.beginTransaction().replace(R.id.matches_switcher_container, fragment).commitNow()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(SHOWING_STACK, showingStack)
    }

    @Deprecated("Forwards the container's results to the side shown")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands each result to every child, so the side shown gets results for requests it
        // started.
        childFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    companion object {
        const val LISTING = "com.zalvara.android.ui.matches.revamp.MatchesFragment2"
        const val STACK = "com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.fragment.SwipeMatchesContainerFragment"
        private const val SHOWING_STACK = "showing_stack"

        /**
         * Set elsewhere before this tab resumes, and cleared by onResume.
         */
        @JvmField
        var redirectedToMyMatches = false
    }
}
