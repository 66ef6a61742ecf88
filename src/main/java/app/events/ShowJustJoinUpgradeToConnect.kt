/*
 * Upgrade-to-connect event pairing a ProfileId with its ProfileDetail icon.
 */
package app.events

import items.ProfileDetail
import com.zalvara.android.ui.matches.revamp.data.ProfileId

data class ShowJustJoinUpgradeToConnect(val id: ProfileId, val profileIcon: ProfileDetail): ViewEvent()
