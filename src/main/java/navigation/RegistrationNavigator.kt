package navigation

import events.RegistrationEvent

/** Moves between the registration pages of one screen. */
interface RegistrationNavigator {
    fun onRegistrationRedirect(event: RegistrationEvent.Redirect)

    fun scrollToOffset(y: Int? = null)

    fun showPage1_2(isAnimation: Boolean)

    fun showPage1_3(isAnimation: Boolean)

    fun showPage1_4(isAnimation: Boolean)

    fun openLogin()
}
