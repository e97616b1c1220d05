/*
 * Glide bitmap transformation that crops the source to a circle and strokes a gradient ring around
 * it. Glide's cache compares transformations by equals and hashCode and keys stored results by
 * updateDiskCacheKey, so all three use the border width and the colour contents.
 */
package com.yy.dreamer.sub

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Crops an avatar to a circle with a ring of borderWidth px in a gradient of colors (top left to
 * bottom right), the ring marking a live anchor.
 */
class GradientBorderTransformation(context: Context, private val borderWidth: Float, private val colors: IntArray) :
    BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The canvas is a square of the shorter side. The shader has no matrix, so the source's
        // top-left square is drawn: for a 200x300 source, size is 200 and the bottom 100 rows are
        // not drawn.
        val size = minOf(toTransform.width, toTransform.height)
        val result = pool.get(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val radius = size / 2f
        val image = Paint(Paint.ANTI_ALIAS_FLAG)
        image.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // The image circle is shrunk by borderWidth so that the ring covers only the space outside
        // it.
        canvas.drawCircle(radius, radius, radius - borderWidth, image)
        val ring = Paint(Paint.ANTI_ALIAS_FLAG)
        ring.style = Paint.Style.STROKE
        ring.strokeWidth = borderWidth
        ring.shader = LinearGradient(0f, 0f, size.toFloat(), size.toFloat(), colors, null, Shader.TileMode.CLAMP)
        // A stroke is centred on its path, so a radius of radius - borderWidth/2 puts the ring's
        // outer edge at the bitmap edge. For size 100 and border 4, the image radius is 46 and the
        // path is at 48, so the ring spans 46 to 50.
        canvas.drawCircle(radius, radius, radius - borderWidth / 2, ring)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Width and colours are part of the key, so rings of different styles are cached apart.
        messageDigest.update((ID + borderWidth + colors.joinToString()).toByteArray())
    }

    /**
     * contentEquals compares the colour values, not the array identity, so two instances built
     * with equal arrays count as equal.
     */
    override fun equals(other: Any?): Boolean =
        other is GradientBorderTransformation && other.borderWidth == borderWidth && other.colors.contentEquals(colors)

    override fun hashCode(): Int = ID.hashCode() + borderWidth.hashCode() * 31 + colors.contentHashCode()

    private companion object {
        const val ID = "com.yy.dreamer.sub.GradientBorderTransformation"
    }
}
