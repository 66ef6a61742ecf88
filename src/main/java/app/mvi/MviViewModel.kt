package app.mvi

import kotlinx.coroutines.flow.Flow

/** A view model that hands its screen one state stream and one-off events; [clear] drops the pending event. */
interface MviViewModel<S, E> {
    fun getState(): Flow<S>
    fun getEvent(): Flow<E>
    fun clear()
}
