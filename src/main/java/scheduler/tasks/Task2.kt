package scheduler.tasks

/** A job that can be scheduled on a [TaskQueue]. */
internal abstract class Task2(val name: String, val daemon: Boolean = true) {
  var queue: TaskQueue? = null
    private set

  /** The time to run this task next. */
  var nextExecuteAt = -1L

  /**
   * A task belongs to at most one queue: reattaching to the same queue does nothing, and any other
   * queue throws.
   */
  fun attachTo(newQueue: TaskQueue) {
    if (queue === newQueue) return // Already attached to this queue.
    check(queue == null) { "task is in multiple queues" }
    this.queue = newQueue
  }

  /** Attempts to run the task. Returns the delay in nanoseconds until its next execution. */
  abstract fun runTask(): Long

  override fun toString() = name
}
