package ui.state

/** The album's "n of m": the photo shown, counted from 1, and how many there are. */
data class ImageCounter(val currentImageCount: Int, val totalImageCount: Int)
