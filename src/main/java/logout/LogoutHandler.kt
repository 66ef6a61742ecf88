package logout

/** A holder of session state that is cleared when the member logs out. */
interface LogoutHandler {
    fun logout()
}
