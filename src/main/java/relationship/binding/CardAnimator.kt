package relationship.binding

import androidx.databinding.ViewDataBinding

/** Fades a freshly drawn CTA card in. */
object CardAnimator {
    fun animate(binding: ViewDataBinding) {
        binding.root.alpha = 0f
        binding.root.animate().alpha(1f).setDuration(300).start()
    }
}
