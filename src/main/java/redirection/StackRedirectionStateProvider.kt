package redirection

/** The app-wide redirection state of the stack inbox. */
class StackRedirectionStateProvider {
    private var state = StackRedirectionState.allow

    fun getState(): StackRedirectionState = state

    fun setState(state: StackRedirectionState) {
        this.state = state
    }
}
