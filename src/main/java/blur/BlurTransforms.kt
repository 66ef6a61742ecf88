/*
 * Blurs images for Picasso and Glide with the same box blur: applyBlur adds a Picasso
 * Transformation, and applyBlurRequest adds a Glide BitmapTransformation that calls the same pixel
 * code. Both return the request unchanged when no blur is needed, except that Glide's size
 * multiplier is applied in every case. Each transformation's key includes the radius, so blurs of
 * different radii are cached apart.
 */
package blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation

/** Blurs a profile photo while photo gamification hides it from the member. */
object BlurTransforms {

    /**
     * With the default radius of 25, each pass averages a window of up to 51 pixels, fewer where
     * the window is clipped at an edge.
     */
    fun applyBlur(request: RequestCreator, context: Context, needed: Boolean, radius: Int = 25): RequestCreator =
        if (needed) request.transform(BoxBlur(radius)) else request

    /** The Glide form of [applyBlur]: when [needed], the image is blurred before the request's own transformation. */
    fun applyBlurRequest(request: RequestBuilder<Drawable>, context: Context, needed: Boolean, sizeMultiplier: Float, radius: Int = 25): RequestBuilder<Drawable> {
        val sized = request.sizeMultiplier(sizeMultiplier)
        if (!needed) return sized
        // The transformation already registered for Bitmap is read back so the blur runs before it
        // instead of replacing it; MultiTransformation applies its members in order, blur first.
        @Suppress("UNCHECKED_CAST")
        val current = sized.transformations[Bitmap::class.java] as com.bumptech.glide.load.Transformation<Bitmap>?
        val blur = GlideBoxBlur(radius)
        return sized.transform(if (current == null) blur else MultiTransformation(blur, current))
    }

    private class GlideBoxBlur(private val radius: Int) : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int) = BoxBlur(radius).blur(toTransform)
        /**
         * The disk cache key, equals and hashCode all depend only on radius, so Glide treats two
         * blurs with the same radius as the same transformation when caching.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update("glide_box_blur_$radius".toByteArray())
        override fun equals(other: Any?) = other is GlideBoxBlur && other.radius == radius
        override fun hashCode() = radius
    }

    /** Each pixel becomes the average of the square of side 2 × radius + 1 around it: a row pass, then a column pass. */
    private class BoxBlur(private val radius: Int) : Transformation {
        override fun key() = "box_blur_$radius"

        /**
         * Picasso expects a transformation that returns a new bitmap to recycle the source, so the
         * source is recycled once blur has built the result.
         */
        override fun transform(source: Bitmap): Bitmap = blur(source).also { source.recycle() }

        fun blur(source: Bitmap): Bitmap {
            val w = source.width
            val h = source.height
            val pixels = IntArray(w * h).also { source.getPixels(it, 0, w, 0, 0, w, h) }
            // In the row pass there are h lines, lineStep w moves from one row to the next and
            // step 1 walks along a row; the column pass swaps these, with w lines of h pixels,
            // each w apart.
            val rows = average(pixels, w, h, 1, w)
            return Bitmap.createBitmap(average(rows, h, w, w, 1), w, h, Bitmap.Config.ARGB_8888)
        }

        /** Averages along lines of [length] pixels [step] apart; [lines] lines start [lineStep] apart. */
        private fun average(pixels: IntArray, length: Int, lines: Int, step: Int, lineStep: Int): IntArray {
            val out = IntArray(pixels.size)
            for (line in 0 until lines) for (i in 0 until length) {
                val channels = IntArray(4)
                // The window is clipped to the line, so edge pixels average fewer samples; for
                // example, with radius 2 at i = 0 it covers j from 0 to 2 and divides by 3.
                val from = maxOf(0, i - radius)
                val to = minOf(length - 1, i + radius)
                for (j in from..to) {
                    val p = pixels[line * lineStep + j * step]
                    // Channel c is read from bit 24 − 8c of the ARGB int, so c = 0 to 3 are alpha,
                    // red, green and blue; each sample adds at most 255 to a sum.
                    for (c in 0..3) channels[c] += p ushr (24 - 8 * c) and 0xFF
                }
                // Each sum is divided by the window's sample count, truncating, and shifted back
                // into its byte; for example, red values 10, 20 and 31 give 61 / 3 = 20.
                out[line * lineStep + i * step] = (0..3).fold(0) { acc, c -> acc or (channels[c] / (to - from + 1) shl (24 - 8 * c)) }
            }
            return out
        }
    }
}
