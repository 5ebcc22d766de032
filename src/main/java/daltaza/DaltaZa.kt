/*
 * Hosts an SVG image centred over a custom background drawn into its own canvas. Each time a new
 * non-zero size is measured, a CropLayout is built for that size, which sets the SVG view's start
 * and end margins and supplies the shapes to paint. Until that first real measure the SVG view
 * stays invisible. When keepBackground is false, FrameLayout's default drawing is used instead.
 */
package daltaza

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import svg.Svg
import svg.SvgImageView
import photo.crop.CropLayout
import display.DisplayUtils
import sonic.ContextColors
import sonic.R

class DaltaZa(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {
    /**
     * Assigned only in onMeasure. drawBackground reads it only after a positive measured size, by
     * which point onMeasure has assigned it.
     */
    private lateinit var sonicBackgroundAttributes: CropLayout
    private var lastWidth = 0
    private var lastHeight = 0
    private val svgView = SvgImageView(context)
    /**
     * Set from the keepBackground XML attribute at construction. Any later change triggers a
     * redraw, because onDraw chooses its drawing path from this flag.
     */
    var keepBackground: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    init {
        // FrameLayout skips onDraw by default, so this call is needed for the custom background to
        // be drawn at all.
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_HARDWARE, null)
        svgView.scaleType = ImageView.ScaleType.FIT_CENTER
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DaltaZa)
        keepBackground = typedArray.getBoolean(R.styleable.DaltaZa_keepBackground, true)
        typedArray.recycle()
        addView(svgView)
        svgView.visibility = INVISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        adjustLayoutSize()
    }

    override fun onDraw(canvas: Canvas?) {
        if (keepBackground) {
            drawBackground(canvas)
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Rebuilds only on a new non-zero size. For example, 300x200 followed by 300x200 does
        // nothing the second time, while a change to 320x200 builds a new CropLayout, updates the
        // margins and redraws.
        if (measuredWidth!=0 && measuredHeight!=0 && (lastWidth != measuredWidth || lastHeight != measuredHeight)) {
            lastWidth = measuredWidth
            lastHeight = measuredHeight
            sonicBackgroundAttributes = CropLayout(measuredWidth, measuredHeight)
            applyHorizontalMargins(sonicBackgroundAttributes.scaledBottomPadding())
            invalidate()
        }
    }

    private fun applyHorizontalMargins(horizontalMargin: Float) {
        // Replaces the SVG view's params with fresh MATCH_PARENT ones on every call. The value is
        // treated as dp and converted to pixels for both sides.
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            marginStart = DisplayUtils.dpToPx(horizontalMargin)
            marginEnd = DisplayUtils.dpToPx(horizontalMargin)
        }
        svgView.layoutParams = layoutParams
        if (svgView.visibility == INVISIBLE) {
            svgView.visibility = VISIBLE
        }
    }

    private fun drawBackground(canvas: Canvas?) {
        // This guard also keeps the lateinit attributes from being read before the first sized
        // measure.
        if (measuredWidth > 0 && measuredHeight > 0) {
            val context = context
            val backGroundPaint = Paint().apply {
                isAntiAlias = true
                color = ContextColors.getColor(context, R.color.sonic_background)
            }
            val foreGroundPaint = Paint().apply {
                isAntiAlias = true
                color = ContextColors.getColor(context, R.color.sonic_foreground)
            }
            canvas?.drawPaint(backGroundPaint)
            canvas?.drawRoundRect(
                sonicBackgroundAttributes.getCropRect(),
                sonicBackgroundAttributes.halfScaledWidth(),
                sonicBackgroundAttributes.halfScaledWidth(),
                foreGroundPaint,
            )
            sonicBackgroundAttributes.getPaddingRect()?.apply {
                canvas?.drawRect(this, foreGroundPaint)
            }
        }
    }

    internal fun setSvg(svg: Svg) {
        svgView.setSVG(svg)
    }

    private fun adjustLayoutSize() {
        // If either dimension is WRAP_CONTENT, both width and height are replaced by fixed
        // dimension resources.
        if (layoutParams.height == LayoutParams.WRAP_CONTENT || layoutParams.width == LayoutParams.WRAP_CONTENT) {
            layoutParams.height = resources.getDimensionPixelSize(sonic.R.dimen.sonic_height)
            layoutParams.width = resources.getDimensionPixelSize(sonic.R.dimen.sonic_width)
        }
    }
}
