package relationship.scene

import android.graphics.drawable.Animatable
import android.view.View
import app.binding.PreConnectLayoutBinding
import app.carousel.state.AccessViewState
import extensions.hide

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
    textViewLikeThisProfileStatic.animate().alpha(0f).setDuration(150L).withEndAction {
        hideLikeThisText(this)
    }.start()

    // Step 2: Animate the free access checkbox, then hide it
    btnFreeAccess.animate().alpha(0f).setDuration(150L).withEndAction {
        hideFreeAccessCheckbox(this)
    }.start()

    // Step 3: Animate "connect now" text, then continue with the connect animation
    textViewConnectNow.animate().alpha(0f).setDuration(150L).withEndAction {
        animateConnectNow(this, lock)
    }.start()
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
    binding.spinnerView.animate().scaleX(1.04f).scaleY(1.04f).setDuration(100L).withEndAction {
        showSecondaryView(binding)
        binding.checkView.animate().scaleX(2f).scaleY(2f).alpha(0f).setDuration(250L).withEndAction {
            animateSuccessBackground(binding, lock)
        }.start()
    }.start()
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
    binding.successBackground.animate().alpha(0f).setDuration(100L).setStartDelay(450L).withEndAction {
        releaseAnimation(binding, lock)
    }.start()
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
