package relationship.scene

/**
 * Animation lock passed to binders.
 */
interface AnimationLock {

    /**
     * Returns true while the lock is held.
     */
    fun isLocked(): Boolean

    /**
     * Acquires the lock.
     */
    fun lock()

    /**
     * Releases the lock when the animation completes.
     */
    fun release()
}
