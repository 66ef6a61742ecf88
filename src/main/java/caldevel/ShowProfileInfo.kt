package caldevel

import blur.BlurState

/**
 * Profile info and optional blur, used when direct contact isn't offered.
 */
data class ShowProfileInfo(val data: ProfileInfo, val blurState: BlurState?) : ProfileState()
