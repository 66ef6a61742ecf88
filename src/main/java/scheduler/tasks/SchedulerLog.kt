package scheduler.tasks

import java.util.logging.Logger

/** The logger task activity is written to. */
internal object SchedulerLog {
    private val logger = Logger.getLogger(TaskQueue::class.java.name)

    fun logger(): Logger = logger
}
