package caldevel

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/** Morphs [button] into a circle that fades out while [tick] fades in; started on the button. */
class CircularMorphAnimator(private val button: View, private val tick: View) : Animation() {

    init {
        duration = 600
    }

    override fun start() {
        tick.alpha = 0f
        tick.visibility = View.VISIBLE
        button.startAnimation(this)
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val circle = button.height.toFloat() / button.width.coerceAtLeast(1)
        t.matrix.setScale(1 - (1 - circle) * interpolatedTime, 1f, button.width / 2f, button.height / 2f)
        t.alpha = 1 - interpolatedTime
        tick.alpha = interpolatedTime
    }
}
