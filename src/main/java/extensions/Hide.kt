/*
 * Hides a view and frees its layout space.
 */
package extensions

import android.view.View

fun View.hide() {
    visibility = View.GONE
}
