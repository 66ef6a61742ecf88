package updateemail

/** What the update-email CTA shows. */
sealed class UpdateEmailCtaState

object Loading : UpdateEmailCtaState()

/** The member's email is not confirmed: the member is asked to keep it up to date. */
data class Unconfirmed(val email: String) : UpdateEmailCtaState()

data class Failed(val message: String?) : UpdateEmailCtaState()

/** The email is confirmed, or the member dismissed the CTA: it fades out and hands back to its host. */
object Completed : UpdateEmailCtaState()

/** The CTA's one-off events; it has none besides its states. */
class UpdateEmailCtaEvent
