/*
 * Plays a short entrance animation on the three bullets and three texts of each tip layout. Each
 * public function works on one binding type, zeroes the alpha of all six views, then passes them
 * to reveal. reveal also collapses the bullets to zero scale and starts one animator per view, so
 * all six finish together. Both steps run before the animators start, because setting alpha or
 * scale afterwards would override the running animation.
 */
package relationship.scene

import android.view.View
import android.view.animation.OvershootInterpolator
import app.binding.CompactTipBinding
import app.binding.ConnectedTipBinding
import app.binding.ExtendedTipBinding
import app.binding.FreeAccessTipBinding
import app.binding.PendingTipBinding
import app.binding.VipTipBinding

object EntranceAnimations {
    /** Bullets grow in and texts fade in together, 300 ms on, over 400 ms. */
    private fun reveal(bullets: List<View>, texts: List<View>) {
        // Only bullets are collapsed, so the scale part of the shared animator is what makes them
        // grow; texts get their visible change from alpha alone.
        bullets.forEach { it.scaleX = 0f; it.scaleY = 0f }
        (bullets + texts).forEach {
            // Every view gets the same delay, duration and interpolator, so bullets and texts move
            // in lockstep. OvershootInterpolator carries the bullets' scale briefly past 1f before
            // it settles, which gives the pop.
            it.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(400).setStartDelay(300)
                .setInterpolator(OvershootInterpolator()).start()
        }
    }

    fun animateRevealCompact(binding: CompactTipBinding){
        binding.apply {
            // All six views start fully transparent so that reveal's alpha(1f) produces the fade;
            // the order of this list has no effect.
            listOf(secondBullet, secondText, firstText, firstBullet, thirdText, thirdBullet).forEach {
                it.alpha = 0f
            }
            reveal(listOf(firstBullet, secondBullet, thirdBullet), listOf(firstText, secondText, thirdText))
        }
    }

    fun animateRevealPending(binding: PendingTipBinding){
        binding.apply {
            // Same as the compact variant: this function differs only in the binding type it
            // accepts, and the six view names must exist on that binding.
            listOf(secondBullet, secondText, firstText, thirdText, firstBullet, thirdBullet).forEach {
                it.alpha = 0f
            }
            reveal(listOf(firstBullet, secondBullet, thirdBullet), listOf(firstText, secondText, thirdText))
        }
    }

    fun animateRevealExtended(binding: ExtendedTipBinding){
        binding.apply {
            listOf(secondBullet, secondText, firstText, thirdText, firstBullet, thirdBullet).forEach {
                it.alpha = 0f
            }
            reveal(listOf(firstBullet, secondBullet, thirdBullet), listOf(firstText, secondText, thirdText))
        }
    }

    fun animateRevealConnected(binding: ConnectedTipBinding){
        binding.apply {
            listOf(secondBullet, secondText, firstText, thirdText, firstBullet, thirdBullet).forEach {
                it.alpha = 0f
            }
            reveal(listOf(firstBullet, secondBullet, thirdBullet), listOf(firstText, secondText, thirdText))
        }
    }

    /**
     * Called from RelationshipBindingFactory for the VIP tip whenever animateEntry is true.
     */
    fun animateRevealVip(binding: VipTipBinding){
        binding.apply {
            listOf(secondBullet, secondText, firstText, thirdText, firstBullet, thirdBullet).forEach {
                it.alpha = 0f
            }
            reveal(listOf(firstBullet, secondBullet, thirdBullet), listOf(firstText, secondText, thirdText))
        }
    }

    fun animateRevealFreeAccess(binding: FreeAccessTipBinding){
        binding.apply {
            listOf(secondBullet, secondText, firstText, thirdText, firstBullet, thirdBullet).forEach {
                it.alpha = 0f
            }
            reveal(listOf(firstBullet, secondBullet, thirdBullet), listOf(firstText, secondText, thirdText))
        }
    }
}
