package app.drawable

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import androidx.core.graphics.withSave

import app.scaling.ScaleCalculator
import app.size.ScaleType
import app.util.MathUtils

/**
 * [ScaledDrawable] provides functionality to scale any [child] with the given [scale].
 */
class ScaledDrawable(
    private val child: Drawable,
    private val scale: ScaleType,
) : Drawable(), Drawable.Callback, Animatable {

    private var offsetX = 0f
    private var offsetY = 0f
    /**
     * Applied in draw() as translate then scale, so the child's own bounds stay in unscaled image
     * pixels.
     */
    private var scaleFactor = 1f

    init {
        // Registering as the child's callback routes its invalidate and schedule requests back
        // through this wrapper to the host.
        child.callback = this
    }

    override fun draw(canvas: Canvas) {
        // withSave restores the canvas after drawing, so the translate and scale never leak into
        // whatever the host draws next.
        canvas.withSave {
            canvas.translate(offsetX, offsetY)
            canvas.scale(scaleFactor, scaleFactor)
            child.draw(this)
        }
    }

    override fun getAlpha(): Int = child.alpha
    override fun getColorFilter(): ColorFilter? = child.colorFilter
    override fun getIntrinsicHeight(): Int = child.intrinsicHeight
    override fun getIntrinsicWidth(): Int = child.intrinsicWidth
    override fun getOpacity(): Int = child.opacity
    override fun invalidateDrawable(who: Drawable) = invalidateSelf()
    override fun isRunning(): Boolean = (child as? Animatable)?.isRunning ?: false

    override fun onBoundsChange(bounds: Rect) {
        val imageWidth = child.intrinsicWidth
        val imageHeight = child.intrinsicHeight

        // A child without a positive intrinsic size, such as a plain color, can't be scaled; it is
        // stretched to the bounds and drawn unscaled.
        if (imageWidth > 0 && imageHeight > 0) {
            val frameWidth = bounds.width()
            val frameHeight = bounds.height()

            // The scale here is a Double from ScaleCalculator and shadows the ScaleType property
            // for the rest of this block.
            val scale = ScaleCalculator.calculateScale(imageWidth, imageHeight, frameWidth, frameHeight, scale)

            // adjust left/top to center if only one side of the image fits snugly into the frame
            val left: Int = MathUtils.round((frameWidth - (imageWidth * scale)) / 2.0)
            // Example: a 100x50 image at scale 2 in a 300x300 frame gives left = (300 - 200) / 2 =
            // 50 and top = (300 - 100) / 2 = 100.
            val top: Int = MathUtils.round((frameHeight - (imageHeight * scale)) / 2.0)

            // The child keeps its intrinsic size at the origin, and the canvas scale in draw() does
            // the enlarging.
            child.setBounds(
                0,
                0,
                imageWidth,
                imageHeight,
            )

            // The frame origin and the centering offsets are applied as a canvas translation rather
            // than folded into the child bounds, so left and top stay in frame pixels.
            offsetX = (bounds.left + left).toFloat()
            offsetY = (bounds.top + top).toFloat()
            scaleFactor = scale.toFloat()
        } else {
            // Reset so that offsets and scale from an earlier sized child don't apply to the
            // stretched one.
            child.bounds = bounds
            offsetX = 0f
            offsetY = 0f
            scaleFactor = 1f
        }
    }

    override fun onLevelChange(level: Int): Boolean = child.setLevel(level)
    override fun onStateChange(state: IntArray): Boolean = child.setState(state)
    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) = scheduleSelf(what, `when`)
    override fun setAlpha(alpha: Int) = child.setAlpha(alpha)
    override fun setColorFilter(colorFilter: ColorFilter?) = child.setColorFilter(colorFilter)
    override fun setTint(tintColor: Int) = child.setTint(tintColor)
    override fun setTintBlendMode(blendMode: BlendMode?) = child.setTintBlendMode(blendMode)
    override fun setTintList(tint: ColorStateList?) = child.setTintList(tint)
    override fun setTintMode(tintMode: PorterDuff.Mode?) = child.setTintMode(tintMode)
    /**
     * Children that aren't Animatable make start and stop no-ops.
     */
    override fun start() = (child as? Animatable)?.start() ?: Unit
    override fun stop() = (child as? Animatable)?.stop() ?: Unit
    override fun unscheduleDrawable(who: Drawable, what: Runnable) = unscheduleSelf(what)
}
