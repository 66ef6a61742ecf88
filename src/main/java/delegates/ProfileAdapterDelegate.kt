/*
 * Draws each ConnectedProfileItem of a mixed DisplayableItem list as a connected-profile card. The
 * adapter picks this delegate by the item's type and inflates a bare holder. On bind it fills in
 * the name and avatar and wires two clicks: the card goes to clickListener with the current
 * adapter position, and the chat button goes to actionListener as a ChatScreenState.
 */
package delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.matches.list.ProfileClickListener
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ChatScreenState
import app.profile.viewmodel.ProfileEffect
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.extensions.loadCircularImageOfProfile
import items.DisplayableItem
import journey.EventJourney
import stackconnected.ConnectedProfileItem

/** A connection's row: photo and name open the profile, Chat opens the chat with them. */
class ProfileAdapterDelegate(
    private val actionListener: ActionStateListener<ProfileEffect>,
    private val eventJourney: EventJourney,
    private val clickListener: ProfileClickListener
) : AdapterDelegate<List<DisplayableItem>>() {

    /**
     * Only the item's class is checked, so this delegate claims every ConnectedProfileItem
     * position.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is ConnectedProfileItem

    /**
     * The anonymous holder keeps no view references, so each bind looks its views up again with
     * findViewById.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_connected_list_card, parent, false)) {}

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The cast holds because isForViewType accepted this position.
        val profile = (items[position] as ConnectedProfileItem).profile
        val row = holder.itemView
        row.findViewById<TextView>(R.id.tv_connected_name).text = profile.basic.displayName
        // Loading is skipped when the display picture or its semi-large size is null.
        profile.photoDetails.displayPicture?.semiLargeImage?.let { row.findViewById<ImageView>(R.id.iv_connected_avatar).loadCircularImageOfProfile(it) }
        // bindingAdapterPosition is read at click time, so it follows moves since the bind; it is
        // RecyclerView.NO_POSITION (-1) once the row is gone.
        row.setOnClickListener { clickListener.onProfileClick(it, profile.id, holder.bindingAdapterPosition, ProfileTypeConstants.accepted_inbox, eventJourney) }
        row.findViewById<View>(R.id.btn_connected_chat).setOnClickListener {
            // The chat screen gets the profile id under "memberlogin" and the name under
            // "display_name".
            actionListener.onActionStateReceived(ChatScreenState(mapOf("memberlogin" to profile.id, "display_name" to profile.basic.displayName)))
        }
    }
}
