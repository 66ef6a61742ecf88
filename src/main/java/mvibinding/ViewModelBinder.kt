package mvibinding

import androidx.lifecycle.LifecycleOwner
import base.BaseViewModel
import eventstate.EventStateListener

/** Shows [viewModel]'s states and events on [listener] while the owner's lifecycle lasts. */
class ViewModelBinder<S, E>(private val listener: EventStateListener<S, E>, private val viewModel: BaseViewModel<S, E>) {
    fun bind(owner: LifecycleOwner) {
        viewModel.state.observe(owner) { listener.onState(it) }
        viewModel.event.observe(owner) { it?.let(listener::onEvent) }
    }
}
