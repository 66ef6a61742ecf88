package eventstate

/** A screen that shows a view model's states and acts on its one-off events. */
interface EventStateListener<S, E> {
    fun onState(state: S)
    fun onEvent(event: E)
}
