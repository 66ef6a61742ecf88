/*
 * Single-method callback invoked when a refresh is requested.
 */
package app.profile.detail

interface RefreshCallback {
    fun onRefresh()
}
