package photo.crop

import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.roundToInt

/**
 * Facilitates automatically generated crop rects for users unaware of the original concept of the photo
 */
class CropLayout(private val width: Float, private val height: Float) {

    /**
     * Chosen once from width divided by height; a zero height gives an infinite or NaN ratio,
     * which falls through to WidePreset.
     */
    private val preset = calculatePreset(width / height)

    /**
     * Top position of the padding rect from the top of the layout
     */
    private val cropTop get(): Int = (halfScaledWidth + width * preset.verticalOffset).roundToInt()

    /**
     * Width and height of crop rect is calculated from the layout width multiplied by a layout scalar.
     */
    private val scaledWidth get(): Float = width * preset.scale

    /**
     * The desired padding from the bottom of screen to padding rect
     */
    val scaledBottomPadding: Float get() = width * preset.bottomPadding

    /**
     * Half of the scaled crop rect width
     */
    val halfScaledWidth get(): Float = scaledWidth / 2

    /**
     * Boundaries: 0.8 exactly is tall, 1.4 exactly is wide.
     */
    private fun calculatePreset(ratio: Float) = when {
        ratio <= 0.8  -> TallPreset()
        ratio < 1.4 -> MediumPreset()
        else          -> WidePreset()
    }

    /**
     * Provides a [Rect] of arbitrary size to display nothing over the image at the bottom of the layout
     * Rect has MAX vertical position so it extends to bottom of the screen
     *
     * @return the [Rect] object or null for a [WidePreset] or when the rect would start at or below the layout height
     */
    fun getPaddingRect() = if (preset is WidePreset || cropTop >= height) null else Rect(0, cropTop, width.roundToInt(), height.roundToInt())

    /**
     * Provides a [RectF] where the vertical position is aware of the view height so the portion displayed is elevated from center, adjacent to the padding rect
     * The horizontal position is calculated from the view width to appear in center
     * The width and height are calculated to be a fixed value of a proportion of layout width
     *
     * @return the [RectF] object
     */
    fun getCropRect(): RectF {
        // Offsets scale by width, not height, so a 1000-wide layout with MediumPreset gives left
        // -77 and top -98.
        val left = width * preset.horizontalOffset
        val top = width * preset.verticalOffset
        // Right and bottom are both the scaled width, so the rect is square from the origin, not
        // from left and top; at width 1000 with MediumPreset that is 2100.
        val right = scaledWidth
        val bottom = scaledWidth

        return RectF(left, top, right, bottom)
    }
}
