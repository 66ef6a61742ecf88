/*
 * Cross-fades a profile screen from its placeholder and loading views to its content view, then
 * hides the first two and calls back after a delay.
 */
package app.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.animation.doOnEnd
import app.binding.ProfileFadeBinding
import com.zalvara.android.utils.ViewUtils

fun ProfileFadeBinding.fadeOut(onComplete: () -> Unit) {
    AnimatorSet().apply {
        // Placeholder and loading fade out together over 400 ms, then content fades from 0 to 1
        // for another 400 ms, so the whole set runs 800 ms.
        play(ObjectAnimator.ofFloat(placeholderView, View.ALPHA, 0.0f).setDuration(400L))
            .with(ObjectAnimator.ofFloat(loadingView, View.ALPHA, 0.0f).setDuration(400L))
            .before(ObjectAnimator.ofFloat(contentView, View.ALPHA, 0.0f, 1.0f).setDuration(400L))
        doOnEnd {
            swapViewsAndNotify(this@fadeOut, onComplete)
        }
        start()
    }
}

private fun swapViewsAndNotify(binding: ProfileFadeBinding, onComplete: () -> Unit) {
    binding.placeholderView.visibility = View.GONE
    binding.loadingView.visibility = View.GONE
    binding.contentView.visibility = View.VISIBLE

    // onComplete runs 3000 ms after the visibility swap.
    ViewUtils.postDelayed(3_000L){
        onComplete()
    }
}
