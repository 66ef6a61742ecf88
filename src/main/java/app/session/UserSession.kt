/*
 * Gives a non-null SessionData for the current session and ends the session through logout.
 */
package app.session

interface UserSession {

    fun getSessionData(): SessionData

    fun logout()
}
