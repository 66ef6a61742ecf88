package sampling

/**
 * A naive and generic way to make random thresholds decisions. Not recommended to use
 * this on heavy jobs and to use appropriate distribution algorithms if needed.
 */
interface RandomDecision {

    /**
     * After probability calculation, we return decided weighted value.
     */
    fun decide(): Boolean
}
