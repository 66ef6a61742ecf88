package broadcast

import kotlinx.coroutines.flow.MutableSharedFlow

/** App-wide events the open screens react to. */
class GlobalBroadcast {
    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun events(): MutableSharedFlow<Unit> = events
}
