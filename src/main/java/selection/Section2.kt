package selection

/**
 * Section class that can wrap any type of data
 */
data class Section<T>(val type: Int, val data: T) {
    /**
     * Search matches against this string, so its format decides which queries hit.
     */
    override fun toString(): String = "Section(type=$type, data=$data)"
}
