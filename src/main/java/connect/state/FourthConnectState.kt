/*
 * ConnectState variant exposing its draft message; equality requires the same class and an equal
 * message, and hashing reuses the message hash.
 */
package connect.state

class FourthConnectState(val draftMessage: String): ConnectState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An instance of another state class with the same message returns false here.
        if (other !is FourthConnectState) return false

        if (draftMessage != other.draftMessage) return false

        return true
    }

    override fun hashCode(): Int {
        return draftMessage.hashCode()
    }

    override fun toString(): String {
        return "FourthConnectState(draftMessage=$draftMessage)"
    }

}
