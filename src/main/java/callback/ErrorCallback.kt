/*
 * Callback contract for reporting a single failure as an Exception.
 */
package callback

interface ErrorCallback {
    fun onError(e:Exception)
}
