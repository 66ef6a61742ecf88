package caldevel

/**
 * Closed set of screen states that profileInfoLiveData can emit.
 */
sealed class ProfileState
