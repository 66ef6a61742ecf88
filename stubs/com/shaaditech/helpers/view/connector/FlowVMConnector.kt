// Stand-in for the in-house helpers library's view-model connector, which can't be had here: once
// the screen is created it hands the view model's states and one-off events to the screen.
package com.shaaditech.helpers.view.connector

import androidx.lifecycle.LifecycleCoroutineScope
import app.mvi.MviViewModel
import eventstate.EventStateListener
import mvi.MviView

class FlowVMConnector<S, E>(private val view: EventStateListener<S, E>, private val viewModel: MviViewModel<S, E>) {

    constructor(view: MviView<S, E>, viewModel: MviViewModel<S, E>) : this(object : EventStateListener<S, E> {
        override fun onState(state: S) = view.render(state)
        override fun onEvent(event: E) = view.onEvent(event)
    }, viewModel)

    enum class LaunchWhen { CREATED }

    fun connect(scope: LifecycleCoroutineScope, launchWhen: LaunchWhen) {
        scope.launchWhenCreated { viewModel.getState().collect(view::onState) }
        scope.launchWhenCreated { viewModel.getEvent().collect { view.onEvent(it); viewModel.clear() } }
    }
}
