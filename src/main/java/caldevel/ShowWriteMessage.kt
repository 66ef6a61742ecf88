package caldevel

import blur.BlurState

/**
 * Profile info with a gender-specific contact message and optional blur.
 */
data class ShowWriteMessage(val data: ProfileInfo, val message: String, val blurState: BlurState?) : ProfileState()
