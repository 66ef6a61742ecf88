package scheduler.tasks

/** A named queue tasks attach to. */
internal class TaskQueue(val name: String)
