package app.events

import app.carousel.state.ObviTroViewModel

/**
 * Single-method fun interface, so a lambda can supply each new ObviTroViewModel.
 */
fun interface InstanceFactory {
    fun newInstance(): ObviTroViewModel
}
