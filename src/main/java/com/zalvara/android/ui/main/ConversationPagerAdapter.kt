/*
 * Supplies the three pages of the conversation pager: recent chats, active chats and meets, in
 * that order. getItem builds a new fragment for a position, gives the two chat pages a copy of the
 * adapter's arguments, and then passes every page through withTabArguments, which adds the chat
 * panel as source, the sub-tab index and, for meets only, a profile type. getPageTitle uses the
 * same position mapping. Both methods treat any position other than 0 and 1 as the meets page,
 * which is why a count of 3 keeps them in step.
 */
package com.zalvara.android.ui.main

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.patelshaadi.android.R
import com.zalvara.android.feature.chat.presentation.active_chat.fragment.ActiveChatFragment
import com.zalvara.android.feature.chat.presentation.recent_chat.fragment.RecentChatFragment
import com.zalvara.android.feature.chat.presentation.recent_chat.fragment.RecentChatUpdatedFragment
import com.zalvara.android.ui.chat.meet_tab.MeetsFragment
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.utils.constants.AppConstants.CONVERSATION_SUB_TABS
import com.zalvara.android.utils.constants.AppConstants.PANEL_ITEMS

/**
 * The 0 passed to FragmentPagerAdapter selects its older behaviour, where pages other than the
 * current one are resumed too and visibility is signalled through setUserVisibleHint.
 */
class ConversationPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    private val arguments: Bundle?,
    private val experimentBucket: ExperimentBucket
) : FragmentPagerAdapter(fragmentManager, 0) {

    private fun createActiveChatFragment(): Fragment = ActiveChatFragment().apply {
        // The Bundle copy constructor gives each fragment its own bundle, so keys that
        // withTabArguments adds later never reach the adapter's shared one. A null adapter bundle
        // stays null here, and withTabArguments then creates a fresh bundle.
        this.arguments = this@ConversationPagerAdapter.arguments?.let(::Bundle)
    }

    private fun createRecentChatFragment(): Fragment {
        // Only bucket B gets the updated recent-chat screen; every other bucket gets the standard
        // one. Both get the same copied arguments.
        return if (experimentBucket == ExperimentBucket.B) {
            RecentChatUpdatedFragment()
        } else {
            RecentChatFragment()
        }.apply {
            this.arguments = this@ConversationPagerAdapter.arguments?.let(::Bundle)
        }
    }

    private fun withTabArguments(
        source: Int,
        fragment: Fragment,
        tabIndex: Int,
        profileType: ProfileTypeConstants?
    ) = fragment.apply {
        // Existing arguments are reused, so keys from the copied bundle survive, and source and
        // tab_index overwrite any entries that have the same names.
        val argument = arguments ?: Bundle()
        argument.putInt("source", source)
        argument.putInt("tab_index", tabIndex)
        // Only the meets page passes a profile type, so the recent and active pages carry no
        // profile_type key.
        if (profileType != null) {
            argument.putString("profile_type", profileType.toString())
        }
        this.arguments = argument
    }

    /**
     * Example: position 1 yields an ActiveChatFragment whose arguments hold source = CHAT.ordinal
     * and tab_index = ONLINE.ordinal.
     */
    override fun getItem(position: Int): Fragment =
        when (position) {
            RECENT -> {
                withTabArguments(
                    PANEL_ITEMS.CHAT.ordinal,
                    createRecentChatFragment(),
                    CONVERSATION_SUB_TABS.RECENT.ordinal,
                    null
                )
            }
            ONLINE -> {
                withTabArguments(
                    PANEL_ITEMS.CHAT.ordinal,
                    createActiveChatFragment(),
                    CONVERSATION_SUB_TABS.ONLINE.ordinal,
                    null
                )
            }
            else -> {
                // Any position other than 0 or 1 lands here, out-of-range values included, and
                // gets the meets fragment with the meets_history profile type.
                withTabArguments(
                    PANEL_ITEMS.CHAT.ordinal,
                    MeetsFragment(),
                    CONVERSATION_SUB_TABS.MEETS.ordinal,
                    ProfileTypeConstants.meets_history
                )
            }
        }

    override fun getPageTitle(position: Int): CharSequence? =
        when (position) {
            RECENT -> context.getString(R.string.chat_topnav_recent)
            ONLINE -> context.getString(R.string.chat_topnav_active)
            else -> context.getString(R.string.meets)
        }

    /**
     * This fixed count covers positions 0 to 2. Changing it without adding branches would map
     * every extra position to meets.
     */
    override fun getCount(): Int = 3

    /**
     * These constants cover only the first two pages; the meets page has no constant and is
     * reached through the else branches.
     */
    companion object {
        private val RECENT = 0
        private val ONLINE = 1
    }

}
