package timer

/** Shows a countdown's seconds left as mm:ss. */
class TimerEventSink {
    fun format(seconds: Long) = "%02d:%02d".format(seconds / 60, seconds % 60)
}
