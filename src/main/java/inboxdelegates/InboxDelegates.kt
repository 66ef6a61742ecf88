package inboxdelegates

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.matches.list.ProfileClickListener
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.patelshaadi.android.R
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.inbox.received.revamp.v1.InboxListCardView
import com.zalvara.android.ui.matches.revamp.data.BannerId
import com.zalvara.android.ui.matches.revamp.data.ProfileOrBannerId
import inboxlisting.InboxHeaderItem
import inboxlisting.InboxProfileTypeMapper
import inboxlisting.InboxQrItem
import inboxviewmodel.ProfileIdNavigation
import items.DisplayableItem
import journey.EventJourney

private class Holder(view: View) : RecyclerView.ViewHolder(view)

private fun rowParams() = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

/** A row of [T] items, built by [create] and filled by [bind]. */
private inline fun <reified T : DisplayableItem> rowDelegate(
    crossinline create: (ViewGroup) -> View,
    crossinline bind: (View, T, Int) -> Unit
) = object : AdapterDelegate<List<DisplayableItem>>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is T
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = Holder(create(parent).apply { layoutParams = rowParams() })
    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
        bind(holder.itemView, items[position] as T, holder.bindingAdapterPosition)
}

/** A member's v1 inbox card: answered from its CTA, the profile opened from a tap, its menu's effects handed to the screen. */
object InboxProfileDelegate {
    fun create(
        clickListener: ProfileClickListener, viewModel: ProfileIdNavigation, journey: EventJourney,
        actionListener: ActionStateListener<ProfileEffect>, screen: INBOX_SCREEN
    ) = rowDelegate<ProfileOrBannerId>({ parent ->
        InboxListCardView(parent.context).apply {
            profileCardActionListener = actionListener
            bindEventJourney(journey, screen)
            setLayoutResetFunction { resetAnimation() }
            setStartAnimationListener {}
            // Once the accept has played, the list is read again: the member has moved to accepted.
            setEndAnimationListener { viewModel.refresh() }
        }
    }) { view, item, position ->
        (view as InboxListCardView).run {
            setOpenProfileFunction { clickListener.onProfileClick(this, item.id, position, InboxProfileTypeMapper.profileTypeFor(screen), journey) }
            setProfile(item)
        }
    }
}

/** The head row: how many members are listed and, where there are filters, the button that offers them. */
object InboxHeaderDelegate {
    fun create(viewModel: ProfileIdNavigation) = rowDelegate<InboxHeaderItem>({ parent ->
        LinearLayout(parent.context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(TextView(context).apply { id = R.id.txt_inbox_count }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(TextView(context).apply { id = R.id.btn_inbox_filter; setText(R.string.inbox_listing_filter) })
        }
    }) { view, item, _ ->
        view.findViewById<TextView>(R.id.txt_inbox_count).text = view.resources.getQuantityString(R.plurals.inbox_listing_count, item.count, item.count)
        view.findViewById<View>(R.id.btn_inbox_filter).run {
            visibility = if (item.filters.isEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { viewModel.onFiltersClicked(item.filters) }
        }
    }
}

/** An accepted member's banner, shown in a card of its own. */
object InboxBannerDelegate {
    fun create() = rowDelegate<BannerId>({ parent ->
        InboxListCardView(parent.context).apply {
            bindEventJourney(EventJourney(source = "inbox"), INBOX_SCREEN.ACCEPTED)
            setLayoutResetFunction { resetAnimation() }
        }
    }) { view, item, _ -> (view as InboxListCardView).setProfile(item) }
}

/** The received listing's row that switches to the stack of cards. */
object InboxQrDelegate {
    fun create(onClick: () -> Unit) = rowDelegate<InboxQrItem>({ parent ->
        TextView(parent.context).apply { id = R.id.btn_inbox_qr; setText(R.string.inbox_stack_view) }
    }) { view, _, _ -> view.setOnClickListener { onClick() } }
}
