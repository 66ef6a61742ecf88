package app.ralrinor

/**
 * Process-wide mutable flag shared by every repository instance.
 */
object FenteRioFlags {
    // When set, fetch() ignores the cached response and always calls the network
    var enabled: Boolean = false
}
