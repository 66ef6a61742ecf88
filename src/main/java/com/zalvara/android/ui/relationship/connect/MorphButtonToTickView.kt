/*
 * Animates a text view's width down to its own height, leaving it square, and then sets its text
 * to a tick mark followed by tickText. Callers register start and end callbacks through
 * setCallbacks before morphToTick. The view disables itself as the morph begins, so it cannot be
 * pressed again.
 */
package com.zalvara.android.ui.relationship.connect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A button that shrinks to a round tick once pressed, then shows [tickText]. */
class MorphButtonToTickView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    var tickText: CharSequence = ""
    private var onMorphStart: (() -> Unit)? = null
    private var onMorphEnd: (() -> Unit)? = null

    fun setCallbacks(onMorphStart: () -> Unit, onMorphEnd: () -> Unit) {
        this.onMorphStart = onMorphStart
        this.onMorphEnd = onMorphEnd
    }

    fun morphToTick() {
        isEnabled = false
        onMorphStart?.invoke()
        // For a 300 by 100 view the width steps from 300 to 100. Reassigning layoutParams each
        // frame makes the new width get laid out.
        ValueAnimator.ofInt(width, height).apply {
            addUpdateListener { layoutParams = layoutParams.apply { width = it.animatedValue as Int } }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    text = "\u2713 $tickText"
                    onMorphEnd?.invoke()
                }
            })
            start()
        }
    }
}
