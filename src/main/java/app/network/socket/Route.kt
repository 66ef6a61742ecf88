/*
 * Describes one connection route as an OkHttp address, a proxy and a resolved socket address, with
 * value equality over all three fields.
 */
package app.network.socket

import okhttp3.Address
import java.net.InetSocketAddress
import java.net.Proxy

class Route(val address: Address, val proxy: Proxy, val socketAddress: InetSocketAddress) {

    /**
     * True only when the address has an SSL socket factory and the proxy type is HTTP, so direct
     * and SOCKS routes give false.
     */
    fun isHttpProxyWithSsl(): Boolean {
        return address.sslSocketFactory != null && proxy.type() == Proxy.Type.HTTP
    }

    /**
     * Equal only to another Route whose three fields are all equal, matching the fields that
     * hashCode mixes.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Route) {
            return other.address == address && other.proxy == proxy && other.socketAddress == socketAddress
        }
        return false
    }

    /**
     * Seed 17 with multiplier 31, folding in the fields in the same order as equals.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    /**
     * Prints only the socket address, so routes that differ only in proxy or address print the
     * same.
     */
    override fun toString(): String {
        return "Route{$socketAddress}"
    }
}
