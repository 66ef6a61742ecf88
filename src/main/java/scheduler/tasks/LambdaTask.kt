package scheduler.tasks

/** A task backed by a lambda. */
internal class LambdaTask(
  private val action: () -> Unit,
  name: String,
  daemon: Boolean
) : Task2(name, daemon) {
  /**
   * Exceptions thrown by the action propagate to the caller unchanged.
   */
  override fun runTask(): Long {
    action()
    return -1L // Only run this once.
  }
}
