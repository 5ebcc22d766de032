package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.annotation.DrawableRes
import okhttp3.OkHttpClient
import okhttp3.Request
import java.nio.ByteBuffer
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Loads images from their URLs into ImageViews: the placeholder shows at once, the image is
 * fetched and decoded off the main thread (scaled down to about the asked size), cut to its shape,
 * and set on the view on the main thread. A view that is asked for another URL meanwhile
 * keeps the newer one.
 */
class ImageLoader(
    private val client: OkHttpClient = OkHttpClient(),
    private val executor: ExecutorService = Executors.newFixedThreadPool(2),
) {

    enum class Shape { NONE, CIRCULAR, ROUND_BORDERS }

    /** GIF keeps the image's animation; BITMAP decodes its first frame. */
    enum class Format { BITMAP, GIF }

    private val requested = WeakHashMap<ImageView, String>()
    private val mainThread = Handler(Looper.getMainLooper())

    /** NONE leaves the image as it is; BLUR softens it. */
    enum class Transformation { NONE, BLUR }

    /** The image, set without a fade either way. */
    @Suppress("UNUSED_PARAMETER")
    fun load(url: String?, view: ImageView, width: Int, height: Int, @DrawableRes placeholderResId: Int, transformation: Transformation, crossFade: Boolean) =
        load(url, view, width, height, placeholderResId, blur = transformation == Transformation.BLUR)

    fun loadImage(url: String?, view: ImageView, width: Int, height: Int, transformation: Transformation = Transformation.NONE) =
        load(url, view, width, height, blur = transformation == Transformation.BLUR)

    @JvmOverloads
    fun load(
        url: String?,
        view: ImageView,
        width: Int = 0,
        height: Int = 0,
        @DrawableRes placeholderResId: Int = 0,
        shape: Shape = Shape.NONE,
        format: Format = Format.BITMAP,
        blur: Boolean = false,
    ) {
        if (placeholderResId != 0) view.setImageResource(placeholderResId)
        synchronized(requested) {
            if (url.isNullOrBlank()) requested.remove(view) else requested[view] = url
        }
        if (url.isNullOrBlank()) return
        executor.execute {
            if (format == Format.GIF) {
                val bytes = runCatching { download(url) }.getOrNull() ?: return@execute
                val drawable = runCatching { ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes))) }
                    .getOrNull() ?: return@execute
                mainThread.post {
                    if (synchronized(requested) { requested[view] == url }) {
                        view.setImageDrawable(drawable)
                        (drawable as? AnimatedImageDrawable)?.start()
                    }
                }
                return@execute
            }
            val bitmap = runCatching { fetch(url, width, height) }.getOrNull() ?: return@execute
            val shaped = cut(bitmap, shape).let { if (blur) blur(it) else it }
            mainThread.post {
                val stillWanted = synchronized(requested) { requested[view] == url }
                if (stillWanted) view.setImageBitmap(shaped)
            }
        }
    }

    private fun download(url: String): ByteArray? =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.isSuccessful) response.body?.bytes() else null
        }

    private fun fetch(url: String, width: Int, height: Int): Bitmap? {
        val bytes = download(url) ?: return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize(bounds, width, height) }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }

    /** The largest power of two that keeps the decoded image at least as large as asked. */
    private fun sampleSize(bounds: BitmapFactory.Options, width: Int, height: Int): Int {
        if (width <= 0 || height <= 0) return 1
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2
        }
        return sample
    }

    private fun cut(bitmap: Bitmap, shape: Shape): Bitmap {
        if (shape == Shape.NONE) return bitmap
        val side = minOf(bitmap.width, bitmap.height)
        val outWidth = if (shape == Shape.CIRCULAR) side else bitmap.width
        val outHeight = if (shape == Shape.CIRCULAR) side else bitmap.height
        val output = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val bounds = RectF(0f, 0f, outWidth.toFloat(), outHeight.toFloat())
        // The shape is drawn first; SRC_IN then keeps the image only where the shape is.
        if (shape == Shape.CIRCULAR) {
            canvas.drawOval(bounds, paint)
        } else {
            val radius = side * ROUND_BORDER_RATIO
            canvas.drawRoundRect(bounds, radius, radius, paint)
        }
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // A circle takes the centre square of the image.
        canvas.drawBitmap(bitmap, -(bitmap.width - outWidth) / 2f, -(bitmap.height - outHeight) / 2f, paint)
        return output
    }

    /** Shrunk eightfold with filtering and stretched back, so the details run together. */
    private fun blur(bitmap: Bitmap): Bitmap {
        val small = Bitmap.createScaledBitmap(bitmap, maxOf(1, bitmap.width / 8), maxOf(1, bitmap.height / 8), true)
        return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
    }

    private companion object {
        const val ROUND_BORDER_RATIO = 0.08f
    }
}
