package app.inbox.delegates

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.DisplayableItem

/** Stands in a filtered request list that has no entries; [profileType] is the filter's list. */
data class EmptyRequestsItem(val profileType: ProfileTypeConstants) : DisplayableItem
