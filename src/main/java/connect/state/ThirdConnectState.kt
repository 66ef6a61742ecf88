/*
 * ConnectState variant keyed solely by its public draft message, with equality, hashing and text
 * output all derived from it.
 */
package connect.state

class ThirdConnectState(val draftMessage: String): ConnectState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check runs first, so other variants never reach the message comparison.
        if (other !is ThirdConnectState) return false

        if (draftMessage != other.draftMessage) return false

        return true
    }

    override fun hashCode(): Int {
        return draftMessage.hashCode()
    }

    override fun toString(): String {
        return "ThirdConnectState(draftMessage=$draftMessage)"
    }

}
