package selection

/**
 * Interface for common selection callbacks
 */
interface SelectionListener {
    /**
     * Reports a filter pass: some matches, no matches, or an emptied query.
     */
    fun onOptionsFound()
    fun onNoOptionsFound()
    fun onFilterCleared()
}
