package rd0

/**
 * Adds just A() on top of what y0_2 declares.
 */
interface z0_2 : y0_2 {
    fun A(): Boolean
}
