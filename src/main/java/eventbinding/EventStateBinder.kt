package eventbinding

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import eventstate.EventStateListener

/** Delivers a view model's states and events to its screen while the screen's lifecycle is started. */
class EventStateBinder<S, E>(private val listener: EventStateListener<S, E>, private val source: Source<S, E>) {

    interface Source<S, E> {
        val states: LiveData<S>
        val events: LiveData<E>
    }

    fun bind(owner: LifecycleOwner) {
        source.states.observe(owner, listener::onState)
        source.events.observe(owner, listener::onEvent)
    }
}
