/*
 * Feeds a RecyclerView of ProfileCard items through an AdapterDelegatesManager, which chooses the
 * view type and creates and binds each holder from the current items list. The three card
 * delegates are built with the shared cardListener and presenter when the adapter is attached.
 * Card clicks are forwarded to matchesClickListener. Dismissals remove the card and tell the
 * subclass, through onItemsEmpty or onItemsRemaining, whether any cards are left.
 */
package app.completeprofile

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.zalvara.android.ui.complete_your_profile.CompleteYourProfileHelper
import firstcard.FirstCardDelegate
import matches.MatchesClickListener
import profilecards.ProfileCard
import profilecards.ProfileCardsPresenter
import secondcard.SecondCardDelegate
import thirdcard.ThirdCardDelegate

// Abstract adapter for profile cards, rendered through adapter delegates
abstract class CompleteProfileCardAdapter(
    val matchesClickListener: MatchesClickListener,
    private val presenter: ProfileCardsPresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegatesManager by lazy {
        AdapterDelegatesManager<List<ProfileCard>> ()
    }

    /**
     * Replaced whole by updateItems and shrunk in place by a dismiss; getItemCount,
     * getItemViewType and both binds all read this list.
     */
    var items: MutableList<ProfileCard> = mutableListOf()

    fun updateItems(items: MutableList<ProfileCard>) {
        this.items = items
        // An empty list notifies the adapter and then goes to onItemsEmpty.
        if(items.size < 1) {
            notifyDataSetChanged()
            onItemsEmpty()
        } else {
            notifyDataSetChanged()
        }
    }


    override fun getItemCount(): Int {
        return items.size;
    }

    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(items, position)
    }

    /**
     * Each delegate gets the same cardListener and presenter, so clicks and dismissals from every
     * card type reach the single listener below.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        delegatesManager.b(FirstCardDelegate(cardListener, presenter))
        delegatesManager.b(SecondCardDelegate(cardListener, presenter))
        delegatesManager.b(ThirdCardDelegate(cardListener, presenter))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(items, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    /**
     * Payload binds pass the payload list through to the manager, so a delegate can apply a
     * partial update instead of a full rebind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        delegatesManager.onBindViewHolder(items, position, holder, payloads)
    }

    // Listen for card events and react when a card is clicked or dismissed
    val cardListener: CardEventListener by lazy {
        object : CardEventListener {
            override fun onCardClick(pos: Int, item: ProfileCard, eventReferrence: String) {
                matchesClickListener.onCardClick(pos, item, eventReferrence)
            }

            override fun onCardDismissed(pos: Int, cardData: ProfileCard, eventReferrence: String) {
                // The helper runs before the card leaves items, so it sees the list with the
                // dismissed card still in it.
                CompleteYourProfileHelper.onCardRemoved(items, cardData, this@CompleteProfileCardAdapter)
                items.remove(cardData)
                // pos must be the dismissed card's index in items, or the removal animation and
                // the list fall out of step.
                notifyItemRemoved(pos)

                // Example: dismissing the only card leaves 0 items and calls onItemsEmpty;
                // dismissing one of 3 leaves 2 and calls onItemsRemaining.
                if(items.size < 1) {
                    onItemsEmpty()
                } else {
                    onItemsRemaining()
                }
            }

        }
    }

    /**
     * Reached after the last card is dismissed, or when updateItems receives an empty list.
     */
    abstract fun onItemsEmpty()

    abstract fun onItemsRemaining()

    /**
     * Implemented by cardListener; eventReferrence is passed to matchesClickListener on click and
     * not read on dismiss.
     */
    interface CardEventListener {
        fun onCardClick(pos: Int, item: ProfileCard, eventReferrence: String)
        fun onCardDismissed(pos: Int, item: ProfileCard, eventReferrence: String)
    }
}
