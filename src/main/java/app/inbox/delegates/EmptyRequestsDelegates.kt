/*
 * Builds the inbox row shown when a filtered Requests listing is empty. The row's message names
 * the empty filter, and its action button asks the host to reload the default listing. The factory
 * passes a type matcher, a plain inflater and a binder to the adapter-delegates DSL. The binder
 * runs once per created view holder: it binds the views, prepares a lazy gender label, and
 * registers a click binder. The library runs that click binder on every bind to set the
 * background, the text and the button listener from the current item.
 */
package app.inbox.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.LayoutStackRefineEmptyFilterBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.DisplayableItem

object EmptyRequestsDelegates {
    /**
     * memberGender and loadDefaultListing are captured once for the life of the delegate, so every
     * row it creates uses the same label and the same reload action.
     */
    fun createEmptyRequestsDelegate(
        memberGender: GenderEnum,
        loadDefaultListing: () -> Unit
    ): AdapterDelegate<List<DisplayableItem>> {
        return adapterDelegateLayoutContainer<EmptyRequestsItem, DisplayableItem>(
            R.layout.layout_stack_refine_empty_filter,
            EmptyRequestsMatcher,
            EmptyRequestsInflater,
            EmptyRequestsBinder(
                memberGender,
                loadDefaultListing
            )
        )
    }

    private object EmptyRequestsMatcher :
        (Any?, List<DisplayableItem>, Int) -> Boolean {
        /**
         * Claims only EmptyRequestsItem instances; the list and position are ignored, so where the
         * item sits in the list does not matter.
         */
        override fun invoke(item: Any?, items: List<DisplayableItem>, position: Int): Boolean =
            item is EmptyRequestsItem
    }

    private object EmptyRequestsInflater :
        (ViewGroup, Int) -> View {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself; parent is passed
         * only so the layout params from the XML are applied.
         */
        override fun invoke(parent: ViewGroup, layoutRes: Int): View =
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    }

    private class EmptyRequestsBinder(
        private val memberGender: GenderEnum,
        private val loadDefaultListing: () -> Unit
    ) : (AdapterDelegateLayoutContainerViewHolder<EmptyRequestsItem>) -> Unit {
        override fun invoke(holder: AdapterDelegateLayoutContainerViewHolder<EmptyRequestsItem>) {
            val binding = LayoutStackRefineEmptyFilterBinding.bind(holder.itemView)
            // The label is computed at most once per view holder, and only when a message needs
            // it; it depends on memberGender alone, so keeping it across rebinds gives the same
            // result.
            val label = lazy(GenderLabelProvider(memberGender)::invoke)

            holder.bind(
                EmptyRequestsClickBinder(
                    binding = binding,
                    holder = holder,
                    label = label,
                    loadDefaultListing = loadDefaultListing
                )
            )
        }

        private class GenderLabelProvider(private val gender: GenderEnum) : () -> String {
            /**
             * The label names the other side: a MALE member gets "Her", and any other gender value
             * gets "Him".
             */
            override fun invoke(): String = when (gender) {
                GenderEnum.MALE -> "Her"
                else -> "Him"
            }
        }

        private class EmptyRequestsClickBinder(
            private val binding: LayoutStackRefineEmptyFilterBinding,
            private val holder: AdapterDelegateLayoutContainerViewHolder<EmptyRequestsItem>,
            private val label: Lazy<String>,
            private val loadDefaultListing: () -> Unit
        ) : (List<Any>) -> Unit {
            /**
             * Runs on every bind of this holder; the payload list is ignored, so a partial rebind
             * still redoes the full update.
             */
            override fun invoke(p1: List<Any>) {
                binding.emptyContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.context,
                        android.R.color.white
                    )
                )

                // The text follows the bound item's profileType; for example, with a FEMALE member
                // and sent_viewed_by_profile, the second line reads "Viewed by Him.", while any
                // unlisted type leaves the message empty.
                binding.messageView.text = when (holder.item.profileType) {
                    ProfileTypeConstants.received_matching -> "You do not have any Requests\nMatching your Preferences."
                    ProfileTypeConstants.received_online -> "You do not have any Requests\nfrom Members online now."
                    ProfileTypeConstants.received_premium -> "You do not have any Requests\nfrom Premium Members."
                    ProfileTypeConstants.received_with_photo -> "You do not have any Requests\nfrom Members with Photos."
                    ProfileTypeConstants.received_phone_verified -> "You do not have any Requests\nfrom Phone verified Members."
                    ProfileTypeConstants.received_filtered_out -> "You do not have any Requests\nfrom Filtered Out Members."
                    ProfileTypeConstants.sent_viewed_by_profile -> "You do not have any Requests\nViewed by ${label.value}."
                    ProfileTypeConstants.sent_unviewed_by_profile -> "You do not have any Requests\nNot Viewed by ${label.value}."
                    ProfileTypeConstants.deleted_by_member -> "You do not have any Requests\nDeclined/Cancelled by You."
                    ProfileTypeConstants.deleted_by_profile -> "You do not have any Requests\nDeclined/Cancelled by ${label.value}."
                    ProfileTypeConstants.deleted -> "You do not have any Deleted\nRequests."
                    else -> ""
                }

                // Each bind replaces the listener rather than adding one, so a recycled holder
                // fires one reload per tap.
                binding.actionView.setOnClickListener {
                    loadDefaultListing()
                }
            }
        }
    }
}
