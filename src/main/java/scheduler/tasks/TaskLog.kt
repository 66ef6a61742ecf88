/*
 * Debug output for the scheduler. logTask logs the queue name, the padded action and the task name
 * at fine level, and formatNanos renders a duration in s, ms or µs.
 */
package scheduler.tasks

internal fun logTask(task: Task2, queue: TaskQueue, action: String) {
  SchedulerLog.logger().fine("${queue.name} ${action.padEnd(22)}: ${task.name}")
}

internal fun formatNanos(durationNanos: Long): String {
  val formatted =
      when {
        durationNanos <= -999_500_000 -> "${(durationNanos - 500_000_000) / 1_000_000_000} s "
        durationNanos <= -999_500 -> "${(durationNanos - 500_000) / 1_000_000} ms"
        durationNanos <= 0 -> "${(durationNanos - 500) / 1_000} \u00B5s"
        // Thresholds move up a unit early: 999_600 ns falls through to the ms branch, giving
        // (999_600 + 500_000) / 1_000_000 = 1 ms.
        durationNanos < 999_500 -> "${(durationNanos + 500) / 1_000} \u00B5s"
        durationNanos < 999_500_000 -> "${(durationNanos + 500_000) / 1_000_000} ms"
        else -> "${(durationNanos + 500_000_000) / 1_000_000_000} s "
      }
  return formatted.padStart(6)
}
