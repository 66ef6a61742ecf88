package headercards

import items.DisplayableItem

/** The cards above a listing: the primary one for a free member, the secondary one for a premium member. */
sealed class HeaderCard : DisplayableItem {
    object Primary : HeaderCard()
    object Secondary : HeaderCard()
}
