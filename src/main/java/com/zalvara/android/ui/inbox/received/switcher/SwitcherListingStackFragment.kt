package com.zalvara.android.ui.inbox.received.switcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.patelshaadi.android.R
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.inbox.received.revamp.v2.MultiInboxListingFragmentV2

/** The received tab: holds the received inbox's listing, handing it the tab's arguments (a notification's "data"). */
class SwitcherListingStackFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_inbox_switcher, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) return
        val listing = MultiInboxListingFragmentV2().apply {
            arguments = Bundle(this@SwitcherListingStackFragment.arguments ?: Bundle()).apply {
                putString("inbox_screen", INBOX_SCREEN.RECEIVED.name)
            }
        }
        childFragmentManager.beginTransaction().replace(R.id.placeHolder, listing).commit()
    }

    companion object {
        fun newInstance() = SwitcherListingStackFragment()
    }
}
