package blur

/** How a profile photo is shown blurred: [isBlur] and the blur [radius]. */
data class BlurState(val isBlur: Boolean, val radius: Float)
