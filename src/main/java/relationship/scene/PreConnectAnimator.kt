package relationship.scene

import android.graphics.drawable.Animatable
import android.view.View
import app.binding.PreConnectLayoutBinding
import app.carousel.state.AccessViewState
import extensions.hide
import p7.d_2

/**
 * Starts the pre-connect animation sequence on this binding.
 *
 * @param viewState The state shown by the layout
 * @param lock Optional AnimationLock to release when complete
 */
fun PreConnectLayoutBinding.startPreConnectAnimation(
    viewState: AccessViewState,
    lock: AnimationLock?
) {
    // Step 1: Animate "like this profile" text, then hide it
    d_2.h(textViewLikeThisProfileStatic)
        .g()
        .e(150L)
        .n {
            hideLikeThisText(this)
        }
        .w()

    // Step 2: Animate the free access checkbox, then hide it
    d_2.h(btnFreeAccess)
        .g()
        .e(150L)
        .n {
            hideFreeAccessCheckbox(this)
        }
        .w()

    // Step 3: Animate "connect now" text, then continue with the connect animation
    d_2.h(textViewConnectNow)
        .g()
        .e(150L)
        .n {
            animateConnectNow(this, lock)
        }
        .w()
}

private fun hideLikeThisText(binding: PreConnectLayoutBinding) {
    binding.textViewLikeThisProfileStatic.hide()
}

private fun hideFreeAccessCheckbox(binding: PreConnectLayoutBinding) {
    binding.btnFreeAccess.hide()
}

/**
 * Swaps the connect-now text for the spinner. tipText is set INVISIBLE so it keeps its layout
 * space.
 */
private fun animateConnectNow(
    binding: PreConnectLayoutBinding,
    lock: AnimationLock?
) {
    binding.textViewConnectNow.hide()
    binding.tipText.visibility = View.INVISIBLE
    binding.spinnerView.visibility = View.VISIBLE
    d_2.h(binding.spinnerView)
        .s(1.01f, 1.02f, 1.03f, 1.04f)
        .e(100L)
        .n {
            showSecondaryView(binding)
        }
        .y(binding.checkView)
        .s(
            1.1f, 1.12f, 1.15f, 1.17f, 1.2f, 1.22f, 1.25f, 1.27f,
            1.3f, 1.32f, 1.35f, 1.37f, 1.4f, 1.42f, 1.45f, 1.47f,
            1.5f, 1.52f, 1.55f, 1.57f, 1.6f, 1.7f, 1.8f, 1.9f, 2f
        )
        .g()
        .e(250L)
        .n {
            animateSuccessBackground(binding, lock)
        }
        .w()
}

private fun showSecondaryView(binding: PreConnectLayoutBinding) {
    binding.checkView.visibility = View.VISIBLE
}

/**
 * successBackground's background must be an Animatable drawable, or the cast throws
 * ClassCastException before anything else in this step runs.
 */
private fun animateSuccessBackground(
    binding: PreConnectLayoutBinding,
    lock: AnimationLock?
) {
    (binding.successBackground.background as Animatable).start()
    binding.successBackground.visibility = View.VISIBLE
    // Spinner and check are hidden while the success background plays.
    binding.spinnerView.visibility = View.INVISIBLE
    binding.checkView.visibility = View.INVISIBLE
    d_2.h(binding.successBackground)
        .g()
        .e(100L)
        .x(450L)
        .n {
            releaseAnimation(binding, lock)
        }
        .w()
}

/**
 * Last step of the sequence and the only place the lock is released. A null lock is allowed and
 * simply skipped.
 */
private fun releaseAnimation(
    binding: PreConnectLayoutBinding,
    lock: AnimationLock?
) {
    binding.successBackground.visibility = View.INVISIBLE
    lock?.release()
}
