package com.zalvara.android.ui.matches.revamp.data

import items.DisplayableItem

/** A profile card in a list, by the profile's id. */
data class ProfileId(val id: String) : DisplayableItem
