/*
 * Builds the end-of-list row shown once the member has seen every request in a refined listing.
 * The factory combines a matcher for RefineViewedAllItem, a plain inflater and a binder. The
 * binder runs once per created view holder: it binds the layout, prepares a lazy gender label, and
 * registers a text binder that runs on each bind. That text binder picks the message from the
 * item's filter profileType, mostly from string resources, and wires the action button to reload
 * the default listing.
 */
package app.inbox.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.LayoutEndOfRefineListInboxBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.DisplayableItem

object RefineViewedAllDelegates {
    fun createRefineViewedAllDelegate(
        memberGender: GenderEnum,
        loadDefaultListing: () -> Unit
    ): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateLayoutContainer<RefineViewedAllItem, DisplayableItem>(
            R.layout.layout_end_of_refine_list_inbox,
            RefineViewedAllMatcher,
            RefineViewedAllInflater,
            RefineViewedAllBinder(memberGender, loadDefaultListing)
        )
    }

    private object RefineViewedAllMatcher :
        (Any?, List<DisplayableItem>, Int) -> Boolean {
        /**
         * Only RefineViewedAllItem instances are claimed; the list and position play no part.
         */
        override fun invoke(item: Any?, items: List<DisplayableItem>, position: Int): Boolean =
            item is RefineViewedAllItem
    }

    private object RefineViewedAllInflater :
        (ViewGroup, Int) -> View {
        override fun invoke(p1: ViewGroup, p2: Int): View =
            LayoutInflater.from(p1.context).inflate(p2, p1, false)
    }

    private class RefineViewedAllBinder(
        private val memberGender: GenderEnum,
        private val loadDefaultListing: () -> Unit
    ) : (AdapterDelegateLayoutContainerViewHolder<RefineViewedAllItem>) -> Unit {
        override fun invoke(holder: AdapterDelegateLayoutContainerViewHolder<RefineViewedAllItem>) {
            val binding = LayoutEndOfRefineListInboxBinding.bind(holder.itemView)

            // Evaluated only for the three message types that take a him/her argument, then kept
            // for the holder's life, since memberGender does not change.
            val label = lazy(RefineGenderLabelProvider(memberGender)::invoke)

            holder.bind(
                RefineViewedAllTextBinder(
                    binding = binding,
                    holder = holder,
                    label = label,
                    loadDefaultListing = loadDefaultListing
                )
            )
        }

        private class RefineGenderLabelProvider(private val gender: GenderEnum) : () -> String {
            /**
             * MALE yields "Her"; every other gender value yields "Him".
             */
            override fun invoke(): String = when (gender) {
                GenderEnum.MALE -> "Her"
                else -> "Him"
            }
        }

        private class RefineViewedAllTextBinder(
            private val binding: LayoutEndOfRefineListInboxBinding,
            private val holder: AdapterDelegateLayoutContainerViewHolder<RefineViewedAllItem>,
            private val label: Lazy<String>,
            private val loadDefaultListing: () -> Unit
        ) : (List<Any>) -> Unit {
            override fun invoke(p1: List<Any>) {
                // profileType is read from the item's filter on each bind; for example, a MALE
                // member with deleted_by_profile gets viewed_all_deleted_by_him_her_requests
                // formatted with "Her", and any unmatched type sets the text to an empty string.
                binding.messageView.text = when (holder.item.filter.profileType) {
                    ProfileTypeConstants.received_matching -> holder.getString(R.string.viewed_all_most_relevant_requests)
                    // The online, with-photo and phone-verified cases use literal text instead of
                    // a string resource; the \n forces the line break after "from".
                    ProfileTypeConstants.received_online -> "You’ve viewed all Requests from \nMembers online now"
                    ProfileTypeConstants.received_premium -> holder.getString(R.string.viewed_all_requests_from_premium_members)
                    ProfileTypeConstants.received_with_photo -> "You’ve viewed all Requests from \nMembers with Photos"
                    ProfileTypeConstants.received_phone_verified -> "You’ve viewed all Requests from \nPhone verified Members"
                    ProfileTypeConstants.received_filtered_out -> holder.getString(R.string.viewed_all_requests_from_filtered_out_members)
                    ProfileTypeConstants.sent_viewed_by_profile -> holder.getString(R.string.viewed_all_viewed_by_him_her_requests, label.value)
                    ProfileTypeConstants.sent_unviewed_by_profile -> holder.getString(R.string.viewed_all_not_viewed_by_him_her_requests, label.value)
                    ProfileTypeConstants.deleted_by_member -> holder.getString(R.string.viewed_all_deleted_by_me_requests)
                    ProfileTypeConstants.deleted_by_profile -> holder.getString(R.string.viewed_all_deleted_by_him_her_requests, label.value)
                    ProfileTypeConstants.deleted -> holder.getString(R.string.viewed_all_deleted_requests)
                    else -> ""
                }

                // Setting the listener on each bind replaces any earlier one, so a recycled row
                // calls loadDefaultListing once per tap.
                binding.actionView.setOnClickListener {
                    loadDefaultListing()
                }
            }
        }
    }
}
