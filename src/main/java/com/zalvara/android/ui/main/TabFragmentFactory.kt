/*
 * Builds the fragment for one bottom tab from a numeric tab type and then stores the tab's
 * position under tab_index in its arguments. Types 0 to 4 select menu, matches, invitations, chat
 * and premium, and any other value falls back to matches. The matches and invitations tabs use the
 * same container fragment and differ only in their tab_name argument.
 */
package com.zalvara.android.ui.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalvara.android.feature.chat_upgrade_stoppage.presentation.chat_upgrade_stoppage.fragment.ChatUpgradeStoppageFragment
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.fragment.PremiumBottomNavContainerFragment
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.dashboard.EpoxyMenuFragment
import com.zalvara.android.ui.matches.revamp.ProfileListContainerFragment

object TabFragmentFactory {

    /**
     * tabIndex is stored unchanged, and tabType alone picks the screen. Example: the call (2, 3,
     * false) gives a ChatScreenContainerFragment whose arguments hold tab_index 2.
     */
    fun createTabFragment(tabIndex: Int, tabType: Int, isUpgradeStoppage: Boolean): Fragment {
        val fragment = when (tabType) {
            0 -> createMenuFragment()
            1 -> createMatchesFragment()
            2 -> createInvitationsFragment()
            3 -> createChatFragment(isUpgradeStoppage)
            4 -> createPremiumFragment()
            else -> createMatchesFragment()
        }

        // Only the matches and invitations builders set arguments. A bundle is created only when
        // none exists, so their tab_name entry is kept when tab_index is added.
        if (fragment.arguments == null) fragment.arguments = Bundle()
        fragment.arguments?.putInt("tab_index", tabIndex)

        return fragment
    }

    private fun createMenuFragment(): Fragment {
        return EpoxyMenuFragment()
    }

    private fun createMatchesFragment(): Fragment {
        return ProfileListContainerFragment().apply {
            arguments = Bundle().apply {
                putString("tab_name", TAB.MATCHES.toString())
            }
        }
    }

    private fun createPremiumFragment(): Fragment {
        return PremiumBottomNavContainerFragment()
    }

    private fun createInvitationsFragment(): Fragment {
        return ProfileListContainerFragment().apply {
            arguments = Bundle().apply {
                putString("tab_name", TAB.INVITATIONS.toString())
            }
        }
    }

    private fun createChatFragment(isUpgradeStoppage: Boolean): Fragment {
        // When isUpgradeStoppage is true, the chat tab shows the upgrade stoppage screen in place
        // of the chat container.
        return if (isUpgradeStoppage) {
            ChatUpgradeStoppageFragment.newInstance(false)
        } else {
            ChatScreenContainerFragment()
        }
    }
}
