/*
 * Checks that a LambdaTask joins one queue: attaching to the same queue again changes nothing, and
 * attaching to another throws. It runs its body once per runTask, returns -1, and lets an error
 * from the body reach the caller. Also checks that formatNanos rounds to the nearest whole unit,
 * with halves going away from zero, and pads the number to three places.
 */
package scheduler.tasks

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class TaskTest {

    @Test
    fun aLambdaTaskRunsOnceAndBelongsToOneQueue() {
        var runs = 0
        val task = LambdaTask({ runs++ }, "refresh", daemon = false)
        val queue = TaskQueue("Q1")
        task.attachTo(queue)
        task.attachTo(queue)
        assertEquals(queue, task.queue)
        assertThrows(IllegalStateException::class.java) { task.attachTo(TaskQueue("Q2")) }
        assertEquals(-1L, task.runTask())
        assertEquals(1, runs)
        assertThrows(IllegalStateException::class.java) { LambdaTask({ error("failed") }, "fail", true).runTask() }
    }

    @Test
    fun durationsAreRoundedToTheNearestUnitAndPadded() {
        assertEquals("  1 ms", formatNanos(1_499_999))
        assertEquals("  2 ms", formatNanos(1_500_000))
        assertEquals("999 µs", formatNanos(999_499))
        // 999,500,000 ns is 999.5 ms, which rounds up to 1,000 ms and is shown as 1 s, with the
        // unit padded to two characters.
        assertEquals("  1 s ", formatNanos(999_500_000))
        assertEquals(" -1 ms", formatNanos(-999_500))
        assertEquals(" -2 s ", formatNanos(-1_500_000_000))
        assertEquals("  0 µs", formatNanos(0))
    }
}
