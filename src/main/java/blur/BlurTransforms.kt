package blur

import android.content.Context
import android.graphics.Bitmap
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation

/** Blurs a profile photo while photo gamification hides it from the member. */
object BlurTransforms {

    fun applyBlur(request: RequestCreator, context: Context, needed: Boolean, radius: Int = 25): RequestCreator =
        if (needed) request.transform(BoxBlur(radius)) else request

    /** Each pixel becomes the average of the square of side 2 × radius + 1 around it: a row pass, then a column pass. */
    private class BoxBlur(private val radius: Int) : Transformation {
        override fun key() = "box_blur_$radius"

        override fun transform(source: Bitmap): Bitmap {
            val w = source.width
            val h = source.height
            val pixels = IntArray(w * h).also { source.getPixels(it, 0, w, 0, 0, w, h) }
            val rows = average(pixels, w, h, 1, w)
            val result = Bitmap.createBitmap(average(rows, h, w, w, 1), w, h, Bitmap.Config.ARGB_8888)
            source.recycle()
            return result
        }

        /** Averages along lines of [length] pixels [step] apart; [lines] lines start [lineStep] apart. */
        private fun average(pixels: IntArray, length: Int, lines: Int, step: Int, lineStep: Int): IntArray {
            val out = IntArray(pixels.size)
            for (line in 0 until lines) for (i in 0 until length) {
                val channels = IntArray(4)
                val from = maxOf(0, i - radius)
                val to = minOf(length - 1, i + radius)
                for (j in from..to) {
                    val p = pixels[line * lineStep + j * step]
                    for (c in 0..3) channels[c] += p ushr (24 - 8 * c) and 0xFF
                }
                out[line * lineStep + i * step] = (0..3).fold(0) { acc, c -> acc or (channels[c] / (to - from + 1) shl (24 - 8 * c)) }
            }
            return out
        }
    }
}
