// Stand-in for androidx.constraintlayout:constraintlayout: Guideline, a line at a fixed offset or percent of its
// ConstraintLayout (android:orientation says which way it runs).
package androidx.constraintlayout.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

open class Guideline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    internal var isVertical = false

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.orientation))
            isVertical = a.getInt(0, 0) == 1
            a.recycle()
        }
        visibility = GONE
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(GONE)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    override fun draw(canvas: Canvas) {}

    /**
     * Other layout params give null, so the three setters below silently do nothing, where the
     * library's Guideline casts and would throw.
     */
    private fun params(): ConstraintLayout.LayoutParams? = layoutParams as? ConstraintLayout.LayoutParams

    fun setGuidelineBegin(margin: Int) {
        params()?.let { it.guideBegin = margin; it.guideEnd = -1; it.guidePercent = -1f; layoutParams = it }
    }

    fun setGuidelineEnd(margin: Int) {
        params()?.let { it.guideEnd = margin; it.guideBegin = -1; it.guidePercent = -1f; layoutParams = it }
    }

    fun setGuidelinePercent(ratio: Float) {
        params()?.let { it.guidePercent = ratio; it.guideBegin = -1; it.guideEnd = -1; layoutParams = it }
    }
}
