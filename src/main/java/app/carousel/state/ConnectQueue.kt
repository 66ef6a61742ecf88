package app.carousel.state

import androidx.lifecycle.LiveData
import com.zalvara.android.model.relationship.MetaKey

/** Connects held back to be sent together. */
interface ConnectQueue {
    /** The profiles whose connect waits, in the order queued. */
    fun queue(): LiveData<List<String>>

    /** Queues [request]; with [send], sends every queued connect. */
    fun add(request: Request, send: Boolean)

    data class Request(val profileId: String, val metaKey: MetaKey)
}
