package morematches

/** Whether a setting is being saved, and how it failed. */
sealed class LoadingState

object LoadingShown : LoadingState()

object LoadingHidden : LoadingState()

class LoadingError(val message: String?) : LoadingState()
