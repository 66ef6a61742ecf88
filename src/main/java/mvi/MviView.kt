package mvi

/** A screen that draws a view model's states and acts on its one-off events. */
interface MviView<S, E> {
    fun render(state: S)
    fun onEvent(event: E)
}
