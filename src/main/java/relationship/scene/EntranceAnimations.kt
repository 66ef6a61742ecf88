package relationship.scene

import android.view.animation.OvershootInterpolator
import app.binding.CompactTipBinding
import app.binding.ConnectedTipBinding
import app.binding.ExtendedTipBinding
import app.binding.FreeAccessTipBinding
import app.binding.PendingTipBinding
import app.binding.VipTipBinding
import p7.d_2

/**
 * Reveal animations for tip bindings. Each binding must expose firstBullet, secondBullet,
 * thirdBullet and firstText, secondText, thirdText.
 */
object EntranceAnimations {
    fun animateRevealCompact(binding: CompactTipBinding){
        binding.apply {
            // All six views start at alpha 0 and stay there unless the chain below changes it. If
            // the chain is removed or fails, the tip content stays invisible.
            listOf(secondBullet, secondText, firstText, firstBullet, thirdText, thirdBullet).forEach {
                it.alpha = 0f
            }
            // Bullets are passed to h() and texts to b(), in first, second, third order. Swapping
            // the groups or the order changes which views get which step of the chain.
            d_2.h(firstBullet, secondBullet, thirdBullet)
                .s(0f, 1f)
                .a(1f)
                .e(400)
                .x(500)
                .k(OvershootInterpolator())
                .b(firstText, secondText, thirdText)
                .f()
                .x(300)
                .w()
        }
    }

    fun animateRevealPending(binding: PendingTipBinding){
        binding.apply {
            // Same hide-then-chain sequence as animateRevealCompact. The reveal methods are kept
            // identical, so a change to one should be copied to the others.
            listOf(secondBullet, secondText, firstText, thirdText, firstBullet, thirdBullet).forEach {
                it.alpha = 0f
            }
            d_2.h(firstBullet, secondBullet, thirdBullet)
                .s(0f, 1f)
                .a(1f)
                .e(400)
                .x(500)
                .k(OvershootInterpolator())
                .b(firstText, secondText, thirdText)
                .f()
                .x(300)
                .w()
        }
    }

    fun animateRevealExtended(binding: ExtendedTipBinding){
        binding.apply {
            listOf(secondBullet, secondText, firstText, thirdText, firstBullet, thirdBullet).forEach {
                it.alpha = 0f
            }
            d_2.h(firstBullet, secondBullet, thirdBullet)
                .s(0f, 1f)
                .a(1f)
                .e(400)
                .x(500)
                .k(OvershootInterpolator())
                .b(firstText, secondText, thirdText)
                .f()
                .x(300)
                .w()
        }
    }

    fun animateRevealConnected(binding: ConnectedTipBinding){
        binding.apply {
            listOf(secondBullet, secondText, firstText, thirdText, firstBullet, thirdBullet).forEach {
                it.alpha = 0f
            }
            d_2.h(firstBullet, secondBullet, thirdBullet)
                .s(0f, 1f)
                .a(1f)
                .e(400)
                .x(500)
                .k(OvershootInterpolator())
                .b(firstText, secondText, thirdText)
                .f()
                .x(300)
                .w()
        }
    }

    fun animateRevealVip(binding: VipTipBinding){
        binding.apply {
            listOf(secondBullet, secondText, firstText, thirdText, firstBullet, thirdBullet).forEach {
                it.alpha = 0f
            }
            d_2.h(firstBullet, secondBullet, thirdBullet)
                .s(0f, 1f)
                .a(1f)
                .e(400)
                .x(500)
                .k(OvershootInterpolator())
                .b(firstText, secondText, thirdText)
                .f()
                .x(300)
                .w()
        }
    }

    fun animateRevealFreeAccess(binding: FreeAccessTipBinding){
        binding.apply {
            listOf(secondBullet, secondText, firstText, thirdText, firstBullet, thirdBullet).forEach {
                it.alpha = 0f
            }
            d_2.h(firstBullet, secondBullet, thirdBullet)
                .s(0f, 1f)
                .a(1f)
                .e(400)
                .x(500)
                .k(OvershootInterpolator())
                .b(firstText, secondText, thirdText)
                .f()
                .x(300)
                .w()
        }
    }
}
