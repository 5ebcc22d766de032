/*
 * Applies a DrawStyle to a TextPaint when Android draws a span of text. Fill sets only the paint
 * style, while Stroke also copies width, miter, join, cap and path effect, using the private
 * converters for join and cap.
 */
package text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import drawing.DrawStyle
import drawing.Fill
import drawing.Stroke
import graphics.StrokeCap
import graphics.StrokeJoin
import graphics.asAndroidPathEffect

internal class DrawStyleSpan(private val drawStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint?) {
        tp?.apply {
            if (drawStyle == Fill) {
                style = Paint.Style.FILL
            } else if (drawStyle is Stroke) {
                style = Paint.Style.STROKE
                strokeWidth = drawStyle.width
                strokeMiter = drawStyle.miter
                strokeJoin = drawStyle.join.toJoin()
                strokeCap = drawStyle.cap.toCap()
                // A null pathEffect clears any effect already on the paint.
                pathEffect = drawStyle.pathEffect?.asAndroidPathEffect()
            }
        }
    }

    /**
     * A cap that matches none of the three checks falls back to BUTT.
     */
    private fun StrokeCap.toCap() = when {
        this == StrokeCap.Butt -> Paint.Cap.BUTT
        this == StrokeCap.Round -> Paint.Cap.ROUND
        this == StrokeCap.Square -> Paint.Cap.SQUARE
        else -> Paint.Cap.BUTT
    }

    private fun StrokeJoin.toJoin() = when {
        this == StrokeJoin.Miter -> Paint.Join.MITER
        this == StrokeJoin.Round -> Paint.Join.ROUND
        this == StrokeJoin.Bevel -> Paint.Join.BEVEL
        else -> Paint.Join.MITER
    }
}
