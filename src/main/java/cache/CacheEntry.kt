package cache

/** A cache's stored value as read: its data, or an error when the stored value can't be read as one. */
class CacheEntry<T>(private val data: T?) {
    fun getData(): T? = data

    fun isError(): Boolean = data == null
}
