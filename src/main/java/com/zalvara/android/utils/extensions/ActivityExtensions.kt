package com.zalvara.android.utils.extensions

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Follows the keyboard over this activity while [lifecycle] lasts. [onKeyboard] hears the keypad height and whether
 * it is open; unless it answers true, [view] is padded to stay above the keypad.
 */
fun Activity.resizeContent(view: View, lifecycle: Lifecycle, onKeyboard: ((View, Int, Boolean) -> Boolean)? = null) {
    val root = window.decorView
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val frame = Rect().also(root::getWindowVisibleDisplayFrame)
        val keypadHeight = root.height - frame.bottom
        val open = keypadHeight > root.height * 0.15
        if (onKeyboard?.invoke(view, keypadHeight, open) != true) {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, if (open) keypadHeight else 0)
        }
    }
    root.viewTreeObserver.addOnGlobalLayoutListener(listener)
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    })
}
