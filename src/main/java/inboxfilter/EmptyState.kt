package inboxfilter

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** A filter option of the inbox: the list it shows and its label. */
data class EmptyState(val profileType: ProfileTypeConstants, val label: String)
