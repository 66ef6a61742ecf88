/*
 * Gives a view one lazily created MainScope, cached in its tag and torn down on detach.
 */
package extensions

import android.view.View
import com.patelshaadi.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/** A main-thread scope for this view's work, cancelled when the view leaves its window. */
fun View.viewScope(): CoroutineScope =
    getTag(R.id.view_scope) as? CoroutineScope ?: MainScope().also { scope ->
        setTag(R.id.view_scope, scope)
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                // Cancelling stops its coroutines; clearing the tag makes the next call build a
                // fresh scope.
                scope.cancel()
                v.setTag(R.id.view_scope, null)
                v.removeOnAttachStateChangeListener(this)
            }
        })
    }
