package app.ralrinor

import eventstate.ShaadiLiveEventStatus
import session.LogoutListener

interface FenteRioEventStatusRepository :
    LogoutListener {

    /**
     * Null means no status is available, for example after a failed request.
     */
    suspend fun fetch(): ShaadiLiveEventStatus?

    fun reset()
}
