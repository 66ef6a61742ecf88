/*
 * Maps a radius request to a blur state, or to null when none applies.
 */
package app.request.rules

import blur.BlurState

interface RequestRule {
    fun evaluate(requestDTO: RadiusRequest): BlurState?
}
