/*
 * Keeps one pending connect per profile in insertion order and publishes their ids as LiveData. On
 * a send, it hands each connect that is not already in flight to the repository's CONNECT action.
 * The sent set keeps a connect from being sent twice while it waits. The first answer whose status
 * is not LOADING, success or failure, drops the profile from both collections and publishes the
 * shorter queue.
 */
package app.carousel.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.model.relationship.ACTIONS
import relationship.RelationshipRepository

/** Sends queued connects through the repository; a connect leaves the queue once the backend has answered it. */
class ConnectQueueManager(private val repository: RelationshipRepository) : ConnectQueue {
    private val requests = LinkedHashMap<String, ConnectQueue.Request>()
    private val sent = HashSet<String>()
    private val queue = MutableLiveData<List<String>>(emptyList())

    override fun queue(): LiveData<List<String>> = queue

    @Synchronized
    override fun add(request: ConnectQueue.Request, send: Boolean) {
        // Putting an already queued profile again replaces its request but keeps its place in the
        // order.
        requests[request.profileId] = request
        queue.postValue(requests.keys.toList())
        // filter builds a new list before forEach runs, so a remove() called back from
        // performAction changes the map but not the list being walked.
        if (send) requests.values.filter { sent.add(it.profileId) }.forEach { queued ->
            repository.performAction(ACTIONS.CONNECT, queued.profileId, queued.metaKey, { answer ->
                if (answer.status != Status.LOADING) remove(queued.profileId)
            })
        }
    }

    @Synchronized
    private fun remove(profileId: String) {
        requests.remove(profileId)
        sent.remove(profileId)
        queue.postValue(requests.keys.toList())
    }
}
