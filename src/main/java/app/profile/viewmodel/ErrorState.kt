package app.profile.viewmodel

/**
 * title may be null, but msg is always required.
 */
data class ErrorState(val title: String?, val msg: String) : ProfileState()
