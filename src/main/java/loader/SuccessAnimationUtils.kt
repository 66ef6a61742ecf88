package loader

import android.view.View
import app.binding.ViewLoaderSubmissionCtaBinding
import relationship.scene.AnimationLock

object SuccessAnimationUtils {
    /**
     * Fades the success tick in over the CTA, then calls [onComplete]; a success asked for while one
     * plays (the lock held) is ignored.
     */
    fun animateSuccess(binding: ViewLoaderSubmissionCtaBinding, lock: AnimationLock, onComplete: () -> Unit) {
        if (lock.isLocked()) return
        lock.lock()
        binding.tvCta.text = ""
        binding.ivSuccess.alpha = 0f
        binding.ivSuccess.visibility = View.VISIBLE
        binding.ivSuccess.animate().alpha(1f).setDuration(300L).withEndAction {
            lock.release()
            onComplete()
        }
    }
}
