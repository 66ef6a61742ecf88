/*
 * Fetches an optional live event status; reset and logout clear state.
 */
package app.ralrinor

import eventstate.ShaadiLiveEventStatus
import logout.LogoutHandler

interface FenteRioEventStatusRepository :
    LogoutHandler {

    suspend fun fetch(): ShaadiLiveEventStatus?

    fun reset()
}
