package app.profile.viewmodel

/**
 * The available flag carries the options menu visibility as a single Boolean value.
 */
data class ProfileOptionsVisiblityState(val available: Boolean): ProfileEffect()
