/*
 * A Picasso transformation: centre-crop to a square, scale to the target size, fill a circle
 * through a shader, then draw an optional white ring.
 */
package com.zalvara.android.utils.transformation

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/** Crops an image to a circle [size] pixels across, with a white ring [border] pixels wide. */
class CircleCropTransformation(private val size: Int, private val border: Int = 0) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val side = minOf(source.width, source.height)
        // Centre crop: a 300x200 source gives a side of 200 and an x offset of 50.
        val square = Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
        val scaled = Bitmap.createScaledBitmap(square, size, size, true)
        // createBitmap may return the source and createScaledBitmap its input, so only a distinct
        // intermediate is recycled.
        if (square != source && square != scaled) square.recycle()
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val radius = size / 2f
        canvas.drawCircle(radius, radius, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        })
        if (border > 0) {
            // A stroke is centred on its path, so insetting the radius by half the border keeps
            // the whole ring inside the bitmap.
            canvas.drawCircle(radius, radius, radius - border / 2f, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = border.toFloat()
                color = Color.WHITE
            })
        }
        if (scaled != source) scaled.recycle()
        source.recycle()
        return output
    }

    override fun key() = "circle($size,$border)"
}
