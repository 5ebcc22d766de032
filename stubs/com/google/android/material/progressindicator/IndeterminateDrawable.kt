// Stand-in for com.google.android.material: IndeterminateDrawable, a spinning arc drawn from a
// CircularProgressIndicatorSpec (its size, inset, colour, track and thickness).
package com.google.android.material.progressindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock

class IndeterminateDrawable<S : Any> private constructor(private val spec: CircularProgressIndicatorSpec) : Drawable(), Animatable {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private var running = false
    private var startTime = 0L

    override fun getIntrinsicWidth(): Int = spec.indicatorSize + spec.indicatorInset * 2

    override fun getIntrinsicHeight(): Int = spec.indicatorSize + spec.indicatorInset * 2

    override fun draw(canvas: Canvas) {
        val half = spec.trackThickness / 2f
        val oval = RectF(bounds).apply { inset(spec.indicatorInset + half, spec.indicatorInset + half) }
        paint.strokeWidth = spec.trackThickness.toFloat()
        paint.color = spec.trackColor
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = spec.indicatorColors.firstOrNull() ?: 0xFF000000.toInt()
        val elapsed = if (running) SystemClock.uptimeMillis() - startTime else 0L
        // Draws a fixed 270-degree arc turning once per 1333 ms, so 333 ms in it starts near 0
        // degrees (three o'clock); Material's drawable also grows and shrinks the arc as it spins.
        canvas.drawArc(oval, (elapsed % ROTATION_MS) * 360f / ROTATION_MS - 90f, 270f, false, paint)
        if (running) invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun start() {
        if (running) return
        running = true
        startTime = SystemClock.uptimeMillis()
        invalidateSelf()
    }

    override fun stop() {
        running = false
    }

    override fun isRunning(): Boolean = running

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        if (visible) start() else stop()
        return super.setVisible(visible, restart)
    }

    companion object {
        private const val ROTATION_MS = 1333L

        @JvmStatic
        fun createCircularDrawable(context: Context, spec: CircularProgressIndicatorSpec): IndeterminateDrawable<CircularProgressIndicatorSpec> =
            IndeterminateDrawable(spec)
    }
}
