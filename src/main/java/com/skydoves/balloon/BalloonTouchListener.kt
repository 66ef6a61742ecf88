/*
 * Adapts a lambda to View.OnTouchListener and returns the lambda's Boolean as-is; returning true
 * tells Android the touch was consumed.
 */
package com.skydoves.balloon

import android.view.MotionEvent
import android.view.View

internal class BalloonTouchListener(private val handler: (View, MotionEvent) -> Boolean) :
    View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return handler.invoke(view, event)
    }
}
