package com.zalvara.android.ui.matches.revamp.data

/** What an inbox card shows: a member's card ([InboxProfileId]) or an accepted member's banner ([BannerId]). */
sealed class ProfileOrBannerId(val id: String) : items.DisplayableItem

class InboxProfileId(id: String) : ProfileOrBannerId(id)

class BannerId(id: String) : ProfileOrBannerId(id)
