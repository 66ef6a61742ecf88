package timer

/** Shows a countdown's seconds left as mm:ss. */
class TimerEventSink {
    fun format(seconds: Long) = "%02d:%02d".format(minutesOf(seconds), secondsOf(seconds))

    fun minutesOf(seconds: Long) = seconds / 60

    fun secondsOf(seconds: Long) = seconds % 60
}
