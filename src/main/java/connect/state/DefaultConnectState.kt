/*
 * ConnectState variant that holds its draft message privately; equality, hashing and text output
 * all depend on that one message.
 */
package connect.state

class DefaultConnectState(private val draftMessage: String): ConnectState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any other ConnectState variant fails here even if its message matches.
        if (other !is DefaultConnectState) return false
        if (draftMessage != other.draftMessage) return false
        return true
    }

    override fun hashCode(): Int {
        return draftMessage.hashCode()
    }

    override fun toString(): String {
        return "DefaultConnectState(draftMessage=$draftMessage)"
    }
}
