package app.animation

import android.view.View
import app.binding.ProfileFadeBinding
import com.zalvara.android.utils.ViewUtils
import p7.d_2

fun ProfileFadeBinding.fadeOut(onComplete: () -> Unit) {
    d_2.h(placeholderView, loadingView)
        .e(400L)
        .g()
        .a(0.0f)
        .y(contentView)
        .e(400L)
        .f()
        .a(1.0f)
        .n {
            swapViewsAndNotify(this@fadeOut, onComplete)
        }
        .w()
}

/**
 * Hides the placeholder and loading views, shows the content, then calls onComplete 3,000 ms later
 * rather than straight away.
 */
private fun swapViewsAndNotify(binding: ProfileFadeBinding, onComplete: () -> Unit) {
    binding.placeholderView.visibility = View.GONE
    binding.loadingView.visibility = View.GONE
    binding.contentView.visibility = View.VISIBLE

    ViewUtils.postDelayed(3_000L){
        onComplete()
    }
}
