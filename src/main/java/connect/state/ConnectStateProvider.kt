/*
 * Contract for building a ConnectState from draft text, toggling connect with suspension, and
 * resetting.
 */
package connect.state

interface ConnectStateProvider {
    fun createState(draftMessage: String): ConnectState
    suspend fun setConnectEnabled(enabled: Boolean)
    fun reset()
}
