package confirmemail

/** What the confirm-email CTA shows: the member's email and how its confirmation stands. */
data class NearMeLoadingState(
    val loading: Boolean = false,
    val email: String? = null,
    val verified: Boolean = false,
    val mailSent: Boolean = false,
    val error: String? = null
)

/** Said once: a confirmation mail went to [email]. */
data class LayerConfirmEmailCtaEvent(val email: String)
