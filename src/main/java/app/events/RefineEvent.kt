/*
 * Refine event pairing a search key with a ProfileTypeConstants value.
 */
package app.events

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

data class RefineEvent(val searchKey: String, val profileType: ProfileTypeConstants) : ViewEvent()
