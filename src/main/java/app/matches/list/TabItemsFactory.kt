/*
 * Builds the list of tab descriptors for a top-level screen tab. Each TabItem carries a
 * FragmentProvider wrapping a lambda that calls one of the private create functions, along with a
 * title, profile types, an inbox screen and optional arguments. The matches tab always gets the
 * same eight tabs. The invitations tab's set depends on premium status, a renew-membership
 * preference, an invitation redirection case and an expiring-interest case, all read on each call.
 * Every other tab yields an empty list.
 */
package app.matches.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.advanced_search.presentationLayer.ui.AdvancedSearchFragment
import com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign.DRRedesignFragment
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.inbox.phonebook.PhoneBookFragment
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.inbox.received.revamp.v2.MultiInboxListingFragmentV2
import com.zalvara.android.ui.inbox.received.switcher.SwitcherListingStackFragment
import com.zalvara.android.ui.inbox.request.RequestInboxFragment
import com.zalvara.android.ui.matches.more.MoreMatchesFragment
import com.zalvara.android.ui.matches.revamp.MatchesFragment2
import com.zalvara.android.ui.matches.revamp.nearme.NearMeMatchesFragment
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.constants.AppConstants
import titles.TitleMapper
import fragments.FragmentProvider
import invitation.NewInvitationRedirectionCase

/**
 * The preference helpers and cases are only queried inside buildTabs, so each call reflects their
 * values at that moment rather than at construction.
 */
class TabItemsFactory(
    private val titleMapper: TitleMapper,
    private val prefs: AppPreferenceHelper,
    private val preferenceUtil: PreferenceUtil,
    private val expiringInterestCase: ExpiringInterestCase,
    private val newInvitationNotificationRedirectionCase: NewInvitationRedirectionCase,
) {

    /**
     * The returned order is the order the entries are written in, minus any invitations entries
     * that come out null.
     */
    fun buildTabs(tab: TAB): List<TabItem> = when (tab) {
        // Search, More Matches and Recently Viewed use literal titles instead of titleMapper.
        // Search sets no profile types at all, and the last two leave profileType unset and carry
        // their types in additionalTypes.
        TAB.MATCHES -> listOf(
            TabItem(
                fragmentProvider = FragmentProvider{createAdvancedSearchFragment()},
                titleRes = "Search",
            ),

            TabItem(
                fragmentProvider = FragmentProvider{createRecentlyJoinedFragment()},
                profileType = ProfileTypeConstants.recently_joined,
                titleRes = titleMapper.getTitle(ProfileTypeConstants.recently_joined)
            ),

            TabItem(
                fragmentProvider = FragmentProvider{createDrRedesignFragment()},
                profileType = ProfileTypeConstants.daily_recommendations,
                titleRes = titleMapper.getTitle(ProfileTypeConstants.daily_recommendations)
            ),

            TabItem(
                fragmentProvider = FragmentProvider{createMatchesSwitcherFragment()},
                profileType = ProfileTypeConstants.matches,
                titleRes = titleMapper.getTitle(ProfileTypeConstants.matches)
            ),

            TabItem(
                fragmentProvider = FragmentProvider{createNearMeMatchesFragment()},
                profileType = ProfileTypeConstants.near_me,
                titleRes = titleMapper.getTitle(ProfileTypeConstants.near_me)
            ),

            TabItem(
                fragmentProvider = FragmentProvider{createMoreMatchesFragment()},
                titleRes = "More Matches",
                additionalTypes = listOf(
                    ProfileTypeConstants.recent_visitors,
                    ProfileTypeConstants.broader,
                    ProfileTypeConstants.reverse
                )
            ),

            TabItem(
                fragmentProvider = FragmentProvider{createMatchesFragment()},
                profileType = ProfileTypeConstants.shortlisted,
                titleRes = titleMapper.getTitle(ProfileTypeConstants.shortlisted)
            ),

            TabItem(
                fragmentProvider = FragmentProvider{createRecentlyViewedFragment()},
                titleRes = "Recently Viewed",
                additionalTypes = listOf(
                    ProfileTypeConstants.recently_viewed,
                    ProfileTypeConstants.ignored,
                    ProfileTypeConstants.blocked
                )
            )
        )

        TAB.INVITATIONS -> {
            // With the literal on the left, a null status or any value other than exactly "true"
            // counts as not premium.
            val isPremium = "true" == prefs.memberInfo.premiumStatus
            val isRenewMembership = preferenceUtil.getBooleanPreference("is_renew_membership")
            // listOfNotNull drops the phone book and expired entries when their conditions fail,
            // so the result holds five to seven tabs. For example, a non-premium, non-renewing
            // member with the expired tab hidden gets received, accepted, sent, requests and
            // deleted. Whichever received branch is chosen, the title, types and screen are the
            // same. Only the enabled branch passes an empty Bundle.
            listOfNotNull(
                if (newInvitationNotificationRedirectionCase.isEnabled()) TabItem(
                    fragmentProvider = FragmentProvider{createSwitcherListingFragment()},
                    titleRes = titleMapper.getTitle(ProfileTypeConstants.received_inbox),
                    additionalTypes = listOf(ProfileTypeConstants.received_inbox),
                    screen = INBOX_SCREEN.RECEIVED,
                    arguments = Bundle()
                ) else TabItem(
                    fragmentProvider = FragmentProvider{createSwitcherListingFragmentAlt()},
                    titleRes = titleMapper.getTitle(ProfileTypeConstants.received_inbox),
                    additionalTypes = listOf(ProfileTypeConstants.received_inbox),
                    screen = INBOX_SCREEN.RECEIVED
                ),

                TabItem(
                    fragmentProvider = FragmentProvider{createAcceptedInboxFragment(this)},
                    titleRes = titleMapper.getTitle(ProfileTypeConstants.accepted_inbox),
                    additionalTypes = listOf(ProfileTypeConstants.accepted_inbox),
                    screen = INBOX_SCREEN.ACCEPTED
                ),

                TabItem(
                    fragmentProvider = FragmentProvider{createSentInboxFragment(this)},
                    titleRes = titleMapper.getTitle(ProfileTypeConstants.sent_inbox),
                    additionalTypes = listOf(ProfileTypeConstants.sent_inbox),
                    screen = INBOX_SCREEN.SENT,
                    arguments = Bundle().apply {
                        // This stores the name of the appbar header mode, so renaming that enum
                        // constant changes the string the fragment receives.
                        putString(
                            "inbox_enable_stickey_headers",
                            MultiInboxListingFragmentV2.InboxListingHeaderMode.appbar.name
                        )
                    }
                ),

                // The phone book tab exists only for premium members or members renewing
                // their membership; otherwise it is left out of the final list
                (if (isPremium || isRenewMembership) TabItem(
                    fragmentProvider = FragmentProvider { createPhoneBookFragment() },
                    profileType = ProfileTypeConstants.inbox_phone_book,
                    titleRes = titleMapper.getTitle(ProfileTypeConstants.inbox_phone_book),
                    screen = INBOX_SCREEN.CONTACTS
                ) else null),

                TabItem(
                    fragmentProvider = FragmentProvider { createRequestInboxFragment() },
                    profileType = ProfileTypeConstants.request_inbox,
                    titleRes = titleMapper.getTitle(ProfileTypeConstants.request_inbox),
                    screen = INBOX_SCREEN.REQUESTS,
                    arguments = Bundle().apply {
                        // The source is stored as the ordinal of PANEL_ITEMS.REQUEST, so
                        // reordering that enum's constants changes the value passed.
                        putInt("source", AppConstants.PANEL_ITEMS.REQUEST.ordinal)
                    }
                ),

                (
                    if(expiringInterestCase.showExpiredTab()){
                        // This is built only when the expiring-interest case allows it; otherwise
                        // the else branch yields null, which listOfNotNull removes.
                        TabItem(
                            fragmentProvider = FragmentProvider{createExpiredInboxFragment(this)},
                            titleRes = titleMapper.getTitle(ProfileTypeConstants.expired_inbox),
                            additionalTypes = listOf(ProfileTypeConstants.expired_inbox),
                            screen = INBOX_SCREEN.EXPIRED
                        )
                    }
                    else{
                        null
                    }
                ),

                TabItem(
                    fragmentProvider = FragmentProvider{createDeletedInboxFragment(this)},
                    titleRes = titleMapper.getTitle(ProfileTypeConstants.deleted_inbox),
                    additionalTypes = listOf(ProfileTypeConstants.deleted_inbox),
                    screen = INBOX_SCREEN.DELETED,
                    arguments = Bundle().apply {
                        putString(
                            "inbox_enable_stickey_headers",
                            MultiInboxListingFragmentV2.InboxListingHeaderMode.appbar.name
                        )
                    }
                ),
            )
        }


        else -> emptyList()
    }

    /**
     * Each create function returns a new fragment every time its provider is invoked, and none
     * keeps an instance, so no fragment is shared between tabs.
     */
    private fun createDrRedesignFragment(): Fragment = DRRedesignFragment()

    private fun createMatchesSwitcherFragment(): Fragment = MatchesSwitcherFragment()

    private fun createNearMeMatchesFragment(): Fragment = NearMeMatchesFragment()

    private fun createMoreMatchesFragment(): Fragment = MoreMatchesFragment()

    private fun createMatchesFragment(): Fragment = MatchesFragment2()

    /**
     * Recently Viewed returns the same fragment class as More Matches, so the two tabs are told
     * apart only by their TabItem fields.
     */
    private fun createRecentlyViewedFragment(): Fragment = MoreMatchesFragment()

    /**
     * The accepted, sent, expired and deleted tabs all get a MultiInboxListingFragmentV2 through
     * the factory passed in. Their screen, types and arguments are what distinguish them.
     */
    private fun createAcceptedInboxFragment(factory: TabItemsFactory): Fragment = factory.createMultiInboxFragment()

    private fun createSentInboxFragment(factory: TabItemsFactory): Fragment = factory.createMultiInboxFragment()

    private fun createExpiredInboxFragment(factory: TabItemsFactory): Fragment = factory.createMultiInboxFragment()

    private fun createDeletedInboxFragment(factory: TabItemsFactory): Fragment = factory.createMultiInboxFragment()

    private fun createMultiInboxFragment() = MultiInboxListingFragmentV2()

    private fun createPhoneBookFragment(): Fragment = PhoneBookFragment()

    private fun createRequestInboxFragment(): Fragment = RequestInboxFragment()

    /**
     * Recently joined and shortlisted both use MatchesFragment2 and differ only in their TabItem's
     * profile type and title.
     */
    private fun createRecentlyJoinedFragment(): Fragment = MatchesFragment2()
    private fun createAdvancedSearchFragment(): Fragment = AdvancedSearchFragment()

    private fun createSwitcherListingFragmentAlt(): Fragment = SwitcherListingStackFragment.newInstance()
    /**
     * Both switcher functions return SwitcherListingStackFragment.newInstance(), so the
     * redirection case changes only the received tab's arguments, not its fragment.
     */
    private fun createSwitcherListingFragment(): Fragment = SwitcherListingStackFragment.newInstance()

}
