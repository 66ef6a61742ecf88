package paytostay

/** Which stoppage the pay-to-stay screen shows. */
sealed class ProfileTypeState

object PayToStayStoppageState : ProfileTypeState()

object PayToStayRegStoppageState : ProfileTypeState()

sealed class PayToStayViewState

data class PayToStayContentState(
    val heading: String,
    val unlockedDescription: String,
    val highlightedText: String,
    val description: String,
    val buttonText: String,
    val profilePhotoUrl: String?
) : PayToStayViewState()

/** How far the page's motion layout is run: to its end to show everything, or back to the start. */
sealed class MotionState

object ViewAllState : MotionState()

object Collapsed : MotionState()
