package timer

import android.os.CountDownTimer

/** Counts [secondsInFuture] seconds down from now on the main thread: [onTick] gets the seconds left each second, then [onFinish] runs. */
class CountdownTimer(secondsInFuture: Long, private val onFinish: () -> Unit, private val onTick: (Long) -> Unit) {
    private val timer = object : CountDownTimer(secondsInFuture * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) = this@CountdownTimer.onTick((millisUntilFinished + 999) / 1000)
        override fun onFinish() = this@CountdownTimer.onFinish()
    }.start()

    fun cancel() = timer.cancel()
}
