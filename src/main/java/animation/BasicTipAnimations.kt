/*
 * Reveals a basic tip by passing its binding to CardAnimator.
 */
package animation

import app.binding.BasicTipBinding
import relationship.binding.CardAnimator

object BasicTipAnimations {
    fun animateReveal(binding: BasicTipBinding) = CardAnimator.animate(binding)
}
