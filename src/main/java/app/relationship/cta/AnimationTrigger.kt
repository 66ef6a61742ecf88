/*
 * Contract for an object that starts an animation on demand.
 */
package app.relationship.cta

interface AnimationTrigger {
    fun trigger()
}
