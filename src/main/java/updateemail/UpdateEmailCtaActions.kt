package updateemail

import confirmemail.LayerConfirmEmailCtaActions

/** How the member's email confirmation stands at the backend, for the update-email CTA. */
class UpdateEmailCtaActions(private val email: LayerConfirmEmailCtaActions) {
    sealed class Action {
        object Dismiss : Action()
        object Retry : Action()
        object Refresh : Action()
    }

    suspend fun status() = email.status()
}
