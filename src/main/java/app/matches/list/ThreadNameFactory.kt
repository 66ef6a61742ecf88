package app.matches.list

import java.util.concurrent.atomic.AtomicInteger

/** Names a pool's threads in the order they start: "list-differ-1", "list-differ-2", … */
class ThreadNameFactory {
    private val count = AtomicInteger()

    fun next(): String = "list-differ-${count.incrementAndGet()}"
}
