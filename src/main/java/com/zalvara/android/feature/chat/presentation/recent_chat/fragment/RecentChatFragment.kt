/*
 * Adds a carousel of recent matches above the inherited list of recent conversations. The carousel
 * view model is separate from the list's, and both are scoped to this fragment. Its state fills
 * and shows or hides the carousel. Binding the last card asks that view model for more. Its
 * OpenChatEvent opens a private chat, after the event is cleared so it cannot replay.
 */
package com.zalvara.android.feature.chat.presentation.recent_chat.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import bindings.ImageViewBindings.loadImage
import chat.recentmatches.CarouselItemData
import chat.recentmatches.OpenChatEvent
import chat.recentmatches.RecentMyMatchesCarouselViewModel
import com.patelshaadi.android.R
import com.zalvara.android.feature.chat.presentation.recent_chat.viewmodel.ChatListViewModel
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity
import com.zalvara.android.utils.extensions.toBundle

/**
 * The chat tab's recent sub-tab: the member's conversations, newest first, with their last messages, under the
 * carousel of the member's recent matches (a tap opens a chat with one).
 */
open class RecentChatFragment : ChatListFragment() {
    /**
     * Shown when the member has no conversations yet.
     */
    override val emptyText = R.string.recent_chat_empty

    /**
     * Feeds the inherited list from the recent conversations LiveData.
     */
    override fun profiles(viewModel: ChatListViewModel) = viewModel.recentChats

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The parent sets up the conversation list first. This method only adds the carousel on
        // top.
        super.onViewCreated(view, savedInstanceState)
        val carousel = view.findViewById<RecyclerView>(R.id.recent_matches)
        // Same factory and owner as the list, so it also survives configuration changes.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(RecentMyMatchesCarouselViewModel::class.java)
        val adapter = CarouselAdapter(viewModel)
        carousel.adapter = adapter
        // Each state replaces every card. An empty list hides the strip completely.
        viewModel.state.observe(viewLifecycleOwner) {
            adapter.items = it.profiles
            carousel.isVisible = it.profiles.isNotEmpty()
        }
        viewModel.event.observe(viewLifecycleOwner) { event ->
            if (event is OpenChatEvent) {
                // Cleared before navigating, so observing again does not reopen the same chat.
                viewModel.event.value = null
                startActivity(Intent(requireContext(), PrivateChatActivity::class.java).putExtras(event.data.toBundle()))
            }
        }
    }

    /**
     * Holds only the view model, which is where taps and paging go.
     */
    private class CarouselAdapter(private val viewModel: RecentMyMatchesCarouselViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<CarouselItemData> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * A plain holder. The card's views are looked up again on each bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_view_recent_my_matches_carousel, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(R.id.name).text = item.displayName
            // The item's blur state is passed along with the picture. The null slots leave those
            // options unset.
            holder.itemView.findViewById<ImageView>(R.id.photo).loadImage(item.displayPicture, item.blurState, null, null, null, null, null)
            // A tap passes only the profile id to the view model. Any navigation comes back
            // through its event.
            holder.itemView.setOnClickListener { viewModel.openProfile(item.profileId) }
            // Binding the last card asks for the next page. This repeats each time that card is
            // bound again.
            if (position == items.lastIndex) viewModel.loadMore()
        }

        override fun getItemCount() = items.size
    }
}
