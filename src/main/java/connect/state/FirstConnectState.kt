/*
 * ConnectState variant carrying a public draft message; instances are equal only when both are
 * this exact type with identical messages.
 */
package connect.state

class FirstConnectState(val draftMessage: String): ConnectState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirstConnectState) return false
        if (draftMessage != other.draftMessage) return false
        return true
    }

    /**
     * This agrees with equals, so equal instances share the hash of their message, which is usable
     * as a map key.
     */
    override fun hashCode(): Int {
        return draftMessage.hashCode()
    }

    override fun toString(): String {
        return "FirstConnectState(draftMessage=$draftMessage)"
    }

}
