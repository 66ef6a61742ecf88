/*
 * Receives each adapter position that the profile card delegate binds.
 */
package profile.card.adapter

interface ProfileScrollListener {
    fun onPositionChanged(position: Int)
}
