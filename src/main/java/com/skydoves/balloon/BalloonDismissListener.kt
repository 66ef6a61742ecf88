/*
 * Adapts a plain lambda to OnBalloonDismissListener and runs it on each dismiss.
 */
package com.skydoves.balloon


internal class BalloonDismissListener(private val onDismiss: () -> Unit) : OnBalloonDismissListener {
    override fun onBalloonDismiss() {
        onDismiss.invoke()
    }
}
