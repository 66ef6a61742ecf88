/*
 * Reads the system clock in millis and in whole seconds, and computes today's local midnight.
 */
package timeutil

import java.util.Calendar

/** The clock. */
class TimeProvider {
    fun currentMillis(): Long = System.currentTimeMillis()

    /**
     * Integer division truncates, so 1999 ms gives 1 second.
     */
    fun currentSeconds(): Long = currentMillis() / 1000

    /** Today's midnight, local time, in millis. */
    fun startOfToday(): Long = Calendar.getInstance().apply {
        timeInMillis = currentMillis()
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
