package app.profile.viewmodel

/** Opens the two-way-pay upgrade for a profile, with the payment's [jsonParams]. */
data class TwoWayPayUpgradeState(val jsonParams: Map<String, String>) : ProfileEffect()
