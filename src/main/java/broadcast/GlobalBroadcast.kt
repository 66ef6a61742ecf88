package broadcast

import kotlinx.coroutines.flow.MutableSharedFlow

/** One for the app: what one screen sends, every screen collecting the events receives. */
class GlobalBroadcast {
    private val events = MutableSharedFlow<BroadcastEvent>(extraBufferCapacity = 16)

    suspend fun send(event: BroadcastEvent) = events.emit(event)

    fun events(): MutableSharedFlow<BroadcastEvent> = events
}
