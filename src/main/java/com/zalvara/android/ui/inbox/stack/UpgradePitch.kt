package com.zalvara.android.ui.inbox.stack

import avatar.AvatarSet
import items.DisplayableItem

/**
 * Data model for the upgrade pitch.
 */
internal data class UpgradePitch(val avatarStats: AvatarSet) : DisplayableItem
