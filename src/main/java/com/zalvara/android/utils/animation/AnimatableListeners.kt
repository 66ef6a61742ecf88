package com.zalvara.android.utils.animation

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

/** Runs [onEnd] each time the drawable's animation ends. */
fun Animatable2Compat.setListener(onEnd: () -> Unit) = registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) = onEnd()
})

/** Runs [onEnd] each time the drawable's animation ends. */
fun Animatable2.setListener(onEnd: () -> Unit) = registerAnimationCallback(object : Animatable2.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) = onEnd()
})
