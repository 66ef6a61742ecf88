package unnamed

/**
 * Creates a [SpanBuilder] and configures it with [init].
 */
fun create(init: (SpanBuilder) -> Unit): SpanBuilder = SpanBuilder().also { init(it) }
