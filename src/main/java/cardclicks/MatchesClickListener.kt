package cardclicks

import items.DisplayableItem
import profilecards.CompleteProfileCardData

/** What the matches list's rows ask of their screen. */
interface MatchesClickListener {
    /** The row at [position] came into view; the list may page on from it. */
    fun onLoadMore(position: Int)

    fun onCardClicked(position: Int, item: DisplayableItem, eventReferrer: String, eventLoc: String)

    fun onCompleteProfileCardClicked(position: Int, cardData: CompleteProfileCardData, key: String)
}
