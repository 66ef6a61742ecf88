/*
 * Receives a service result and, separately, an updated list of ids.
 */
package profile.listener

import service.ServiceResponse

interface ProfileCallback {
    fun onResultReceived(result: ServiceResponse)
    fun onIdsChanged(ids: List<String>)
}
