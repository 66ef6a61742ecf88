package functions

/** A value read when it is needed. */
typealias Action<T> = () -> T
