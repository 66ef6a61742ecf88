package app.network.socket

import okhttp3.Address
import okhttp3.Dns
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.InetSocketAddress
import java.net.Proxy
import javax.net.ssl.SSLSocketFactory

class RouteTest {

    private val client = OkHttpClient()

    private fun address(ssl: Boolean) = Address("example.org", 443, Dns.SYSTEM, client.socketFactory,
        if (ssl) SSLSocketFactory.getDefault() as SSLSocketFactory else null, null, null, client.proxyAuthenticator,
        null, client.protocols, client.connectionSpecs, client.proxySelector)

    @Test
    fun onlyAnSslAddressThroughAnHttpProxyTunnelsAndRoutesMatchOnAllThreeParts() {
        val httpProxy = Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy.local", 3128))
        val socks = Proxy(Proxy.Type.SOCKS, InetSocketAddress.createUnresolved("proxy.local", 1080))
        val target = InetSocketAddress.createUnresolved("example.org", 443)
        val ssl = address(ssl = true)

        assertTrue(Route(ssl, httpProxy, target).isHttpProxyWithSsl())
        assertFalse(Route(ssl, Proxy.NO_PROXY, target).isHttpProxyWithSsl())
        assertFalse(Route(ssl, socks, target).isHttpProxyWithSsl())
        assertFalse(Route(address(ssl = false), httpProxy, target).isHttpProxyWithSsl())

        val route = Route(ssl, httpProxy, target)
        assertEquals(route, Route(ssl, httpProxy, target))
        assertEquals(route.hashCode(), Route(ssl, httpProxy, target).hashCode())
        assertNotEquals(route, Route(ssl, socks, target))
        assertNotEquals(route, Route(ssl, httpProxy, InetSocketAddress.createUnresolved("example.org", 80)))
    }
}
