/*
 * Counts down from the offer's validTillTime in one-second ticks, reporting the remaining time as
 * two-digit hours, minutes and seconds strings, and calls onReset when it ends. The timer starts
 * as soon as the object is built, and cancel stops it.
 */
package app.syveren

import android.os.CountDownTimer
import com.zalvara.android.feature.premium_bottom_nav.data.models.PremiumBottomNavOfferType

class OfferCountdownTimer(
    private val offerValidTimer: PremiumBottomNavOfferType.OfferValidTimer,
    private val onReset: () -> Unit,
    private val onUpdate: (Triple<String, String, String>) -> Unit
) {

    private val timer = object : CountDownTimer(offerValidTimer.validTillTime, 1000) {

        override fun onFinish() {
            onReset()
        }

        override fun onTick(millisUntilFinished: Long) {
            try {
                val seconds = (millisUntilFinished / 1000).toInt() % 60
                val minutes = (millisUntilFinished / (1000 * 60) % 60).toInt()
                // Hours wrap at 24, so 90,061,000 ms (25h 1m 1s) reports as 01, 01, 01.
                val hours = (millisUntilFinished / (1000 * 60 * 60) % 24).toInt()

                // hours, minutes, seconds, each padded to two digits
                val timer = Triple(
                    "${if (hours < 10) "0$hours" else hours}",
                    "${if (minutes < 10) "0$minutes" else minutes}",
                    "${if (seconds < 10) "0$seconds" else seconds}"
                )
                onUpdate(timer)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

    }

    init {
        timer.start()
    }

    fun cancel() {
        timer.cancel()
    }
}
