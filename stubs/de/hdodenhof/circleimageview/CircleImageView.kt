// Stand-in for de.hdodenhof:circleimageview's CircleImageView: an image shown in a circle with a ring of the border colour.
package de.hdodenhof.circleimageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView

/**
 * Always draws a ring a tenth of the radius wide; the library's default border width is zero.
 */
class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val clip = Path()

    fun setBorderColor(color: Int) {
        ring.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = minOf(width, height) / 2f
        ring.strokeWidth = radius / 10f
        clip.reset()
        clip.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
        canvas.drawCircle(width / 2f, height / 2f, radius - ring.strokeWidth / 2, ring)
    }
}
