package app.profile.viewmodel

/** The photo is visible to premium members; [data] is the upgrade's journey. */
data class ShowPhotoVisibleOnUpgradeState(val name: String, val isMale: Boolean, val data: Map<String, String>) : ProfileCommand()
