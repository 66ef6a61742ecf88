package am

import android.view.View

/**
 * The bottom CTA of a daily-recommendation page while the phone-verification counter shows: it sits raised by the
 * counter's height until the verification is complete.
 */
object BottomCtaAnimations {
    private const val COUNTER_LIFT = -48f

    fun showInitial(cta: View) {
        cta.visibility = View.VISIBLE
        cta.translationY = COUNTER_LIFT * cta.resources.displayMetrics.density
    }

    fun show(cta: View) {
        cta.visibility = View.VISIBLE
        cta.animate().translationY(COUNTER_LIFT * cta.resources.displayMetrics.density)
    }

    fun hide(cta: View) {
        cta.animate().translationY(cta.height.toFloat())
    }

    fun animateToCounter(cta: View) = show(cta)

    fun animateToComplete(cta: View) {
        cta.animate().translationY(0f)
    }
}
