/*
 * Holds a subtitle and a changeable my-matches flag as one displayable list item.
 */
package com.zalvara.android.ui.matches.revamp.data.matchesRefine

import items.DisplayableItem

data class MatchesRefineData ( val listingSubTitle : String, var isMyMatches : Boolean) : DisplayableItem
