package redirection

import items.DisplayableItem

/** The row at the end of a list that takes the member to My Matches. */
object RedirectToMyMatchesItem : DisplayableItem
