/*
 * Contract for a lock that can be taken, released and asked whether it is held.
 */
package app.relationship.cta

interface AnimationLock {
    fun lock()
    fun release()
    fun isLocked(): Boolean
}
