package com.util.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs the loaded bitmap for the page backgrounds: the source is drawn scaled down by
 * [bitmapSampling] (1 keeps the size, 3 works on a third of each side) and a box blur with a
 * 10-pixel radius is run over it three times, which is close to a gaussian blur of sigma 10.
 * Glide scales the smaller result back up to the target view.
 */
class BlurTransformation(private val bitmapSampling: Int = DEFAULT_SAMPLING) : BitmapTransformation() {

    private val radius = DEFAULT_RADIUS

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val sampling = bitmapSampling.coerceAtLeast(1)
        val width = (toTransform.width / sampling).coerceAtLeast(1)
        val height = (toTransform.height / sampling).coerceAtLeast(1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        bitmap.density = toTransform.density
        val canvas = Canvas(bitmap)
        canvas.scale(1f / sampling, 1f / sampling)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        canvas.setBitmap(null)

        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val r = radius.coerceIn(1, maxOf(1, minOf(width, height) / 2))
        repeat(PASSES) { boxBlur(pixels, width, height, r) }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + radius + bitmapSampling).toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.radius == radius && other.bitmapSampling == bitmapSampling

    override fun hashCode(): Int = ID.hashCode() + radius * 1000 + bitmapSampling * 10

    override fun toString(): String = "BlurTransformation(radius=$radius, bitmapSampling=$bitmapSampling)"

    companion object {
        private const val ID = "com.util.glide.BlurTransformation.1"
        private const val DEFAULT_RADIUS = 10
        private const val DEFAULT_SAMPLING = 1
        private const val PASSES = 3

        /** One horizontal and one vertical running-sum box blur over ARGB pixels, in place. */
        private fun boxBlur(pixels: IntArray, w: Int, h: Int, r: Int) {
            val tmp = IntArray(maxOf(w, h))
            for (y in 0 until h) blurLine(pixels, y * w, 1, w, r, tmp)
            for (x in 0 until w) blurLine(pixels, x, w, h, r, tmp)
        }

        /** Blurs [n] pixels starting at [start], [step] apart; edges repeat the end pixels. */
        private fun blurLine(p: IntArray, start: Int, step: Int, n: Int, r: Int, out: IntArray) {
            val div = 2 * r + 1
            var a = 0; var red = 0; var g = 0; var b = 0
            for (i in -r..r) {
                val c = p[start + i.coerceIn(0, n - 1) * step]
                a += c ushr 24; red += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
            }
            for (i in 0 until n) {
                out[i] = ((a / div) shl 24) or ((red / div) shl 16) or ((g / div) shl 8) or (b / div)
                val cIn = p[start + minOf(i + r + 1, n - 1) * step]
                val cOut = p[start + maxOf(i - r, 0) * step]
                a += (cIn ushr 24) - (cOut ushr 24)
                red += ((cIn shr 16) and 0xff) - ((cOut shr 16) and 0xff)
                g += ((cIn shr 8) and 0xff) - ((cOut shr 8) and 0xff)
                b += (cIn and 0xff) - (cOut and 0xff)
            }
            for (i in 0 until n) p[start + i * step] = out[i]
        }
    }
}
