/*
 * Scales a source bitmap so that it fully covers a fixed target size, then draws it into a new
 * bitmap and cuts off whatever overflows. transform() fills in any zero dimension from the source
 * and picks one uniform scale. It centres the image horizontally and takes the vertical placement
 * from computeOffsetY, based on cropType. Width, height and cropType also feed the cache key,
 * equals and hashCode.
 */
package app.ui.layout

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.max
import u7.e_2
import x7.d_2

class CropTransformation : BitmapTransformation {
    private var width: Int = 0
    private var height: Int = 0
    private val cropType: CropType

    enum class CropType {
        TOP,
        CENTER,
        BOTTOM,
    }

    /**
     * @param width    of the final bitmap
     * @param height   of the final bitmap
     * @param cropType position of crop (focus point)
     */
    constructor(width: Int, height: Int, cropType: CropType) : super() {
        this.width = width
        this.height = height
        this.cropType = cropType
    }

    override fun transform(
        pool: d_2,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        // A zero width or height means the source size is kept on that axis. The field itself is
        // overwritten, so the cache key then uses the resolved value.
        width = if (width == 0) toTransform.width else width
        height = if (height == 0) toTransform.height else height

        val bitmap = pool.d(
            width,
            height,
            toTransform.config ?: Bitmap.Config.ARGB_8888,
        )

        bitmap.setHasAlpha(true)

        // The larger ratio makes the image cover both axes. For example, 200x100 into 100x100
        // gives max(0.5, 1.0) = 1.0, so the image stays 200 wide and is cut.
        val scale = max(
            width / toTransform.width.toFloat(),
            height / toTransform.height.toFloat(),
        )

        val scaleX = scale * toTransform.width
        val scaleY = scale * toTransform.height
        // This is negative when the scaled image is wider than the target. In that example, left =
        // (100 - 200) / 2 = -50, which trims 50 px from each side.
        val left = (width - scaleX) / 2
        val top = computeOffsetY(scaleY)
        val targetRect = RectF(left, top, left + scaleX, top + scaleY)

        bitmap.setDensity(toTransform.density)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(toTransform, null, targetRect, null)

        return bitmap
    }

    /**
     * For 100x200 into 100x100, the scaled height is 200, so TOP gives 0, CENTER gives -50 and
     * BOTTOM gives -100, which lines up the bottom edges.
     */
    private fun computeOffsetY(scaleY: Float): Float = when (cropType) {
        CropType.TOP -> 0f
        CropType.CENTER -> (height - scaleY) / 2
        CropType.BOTTOM -> (height - scaleY)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val s = "jp.wasabeef.glide.transformations.CropTransformation.1$width,$height,$cropType"
        messageDigest.update(s.toByteArray(e_2.a_6))
    }

    override fun equals(other: Any?): Boolean {
        return other is CropTransformation &&
                other.width == width &&
                other.height == height &&
                other.cropType == cropType
    }

    // Fixed seed combined with the crop parameters
    override fun hashCode(): Int = -1462327117 +
        width * 100000 + height * 1000 + cropType.ordinal * 10

    override fun toString(): String = "CropTransformation(width=$width, height=$height, cropType=$cropType)"

    companion object
}
