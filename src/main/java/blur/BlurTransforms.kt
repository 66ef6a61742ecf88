package blur

import android.content.Context
import android.graphics.Bitmap
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation

object BlurTransforms {
    /** Blurs the image [creator] loads by [radius] pixels when [needed]. */
    fun applyBlur(creator: RequestCreator, context: Context, needed: Boolean, radius: Int) {
        if (needed && radius > 0) creator.transform(BoxBlur(radius))
    }

    /** A box blur over each pixel's square of side 2 × [radius] + 1. */
    private class BoxBlur(private val radius: Int) : Transformation {
        override fun transform(source: Bitmap): Bitmap {
            val w = source.width
            val h = source.height
            val pixels = IntArray(w * h).also { source.getPixels(it, 0, w, 0, 0, w, h) }
            val blurred = IntArray(w * h)
            for (y in 0 until h) for (x in 0 until w) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                for (yy in maxOf(0, y - radius)..minOf(h - 1, y + radius)) for (xx in maxOf(0, x - radius)..minOf(w - 1, x + radius)) {
                    val p = pixels[yy * w + xx]
                    a += p ushr 24; r += p shr 16 and 0xFF; g += p shr 8 and 0xFF; b += p and 0xFF; n++
                }
                blurred[y * w + x] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
            val result = Bitmap.createBitmap(blurred, w, h, Bitmap.Config.ARGB_8888)
            source.recycle()
            return result
        }

        override fun key() = "box_blur_$radius"
    }
}
