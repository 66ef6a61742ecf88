/*
 * A profile effect for showing an upgrade, with optional string map data.
 */
package app.profile.viewmodel

data class ShowProfileUpgradeState(val data: Map<String, String>? = null) : ProfileEffect()
