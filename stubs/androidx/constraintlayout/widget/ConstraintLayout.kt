// Stand-in for androidx.constraintlayout:constraintlayout: ConstraintLayout. Each child is placed from its constraints
// (to the parent's sides or to other children's sides, with margins and bias; a 0dp side fills between its two
// anchors; a dimension ratio sets the other side), with guidelines at their offset or percent and barriers past the
// views they reference. The constraints are read from the layout_constraint* attributes by name.
package androidx.constraintlayout.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

open class ConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    open class LayoutParams : ViewGroup.MarginLayoutParams {
        @JvmField var leftToLeft = UNSET
        @JvmField var leftToRight = UNSET
        @JvmField var rightToLeft = UNSET
        @JvmField var rightToRight = UNSET
        @JvmField var topToTop = UNSET
        @JvmField var topToBottom = UNSET
        @JvmField var bottomToTop = UNSET
        @JvmField var bottomToBottom = UNSET
        @JvmField var startToStart = UNSET
        @JvmField var startToEnd = UNSET
        @JvmField var endToStart = UNSET
        @JvmField var endToEnd = UNSET
        @JvmField var horizontalBias = 0.5f
        @JvmField var verticalBias = 0.5f
        @JvmField var dimensionRatio: String? = null
        @JvmField var guideBegin = UNSET
        @JvmField var guideEnd = UNSET
        @JvmField var guidePercent = UNSET.toFloat()
        @JvmField var orientation = UNSET

        constructor(width: Int, height: Int) : super(width, height)

        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(source: ViewGroup.MarginLayoutParams) : super(source)

        constructor(source: LayoutParams) : super(source) {
            copyConstraints(source)
        }

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            if (attrs == null) return
            val names = ATTRS
            val ids = names.map { c.resources.getIdentifier(it, "attr", c.packageName) }
            val present = ids.filter { it != 0 }.toIntArray()
            if (present.isEmpty()) return
            val sorted = present.sortedArray()
            val a: TypedArray = c.obtainStyledAttributes(attrs, sorted)
            try {
                for ((index, id) in sorted.withIndex()) {
                    if (!a.hasValue(index)) continue
                    val name = names[ids.indexOf(id)]
                    applyAttribute(name, a, index)
                }
            } finally {
                a.recycle()
            }
        }

        /** The sibling that a constraint names, by the id its @id reference resolves from, else parent (0). */
        private fun anchor(a: TypedArray, index: Int): Int =
            a.getResourceId(index, 0).takeIf { it != 0 } ?: a.getInt(index, UNSET)

        private fun applyAttribute(name: String, a: TypedArray, i: Int) {
            when (name) {
                "layout_constraintLeft_toLeftOf" -> leftToLeft = anchor(a, i)
                "layout_constraintLeft_toRightOf" -> leftToRight = anchor(a, i)
                "layout_constraintRight_toLeftOf" -> rightToLeft = anchor(a, i)
                "layout_constraintRight_toRightOf" -> rightToRight = anchor(a, i)
                "layout_constraintTop_toTopOf" -> topToTop = anchor(a, i)
                "layout_constraintTop_toBottomOf" -> topToBottom = anchor(a, i)
                "layout_constraintBottom_toTopOf" -> bottomToTop = anchor(a, i)
                "layout_constraintBottom_toBottomOf" -> bottomToBottom = anchor(a, i)
                "layout_constraintStart_toStartOf" -> startToStart = anchor(a, i)
                "layout_constraintStart_toEndOf" -> startToEnd = anchor(a, i)
                "layout_constraintEnd_toStartOf" -> endToStart = anchor(a, i)
                "layout_constraintEnd_toEndOf" -> endToEnd = anchor(a, i)
                "layout_constraintHorizontal_bias" -> horizontalBias = a.getFloat(i, horizontalBias)
                "layout_constraintVertical_bias" -> verticalBias = a.getFloat(i, verticalBias)
                "layout_constraintDimensionRatio" -> dimensionRatio = a.getString(i)
                "layout_constraintGuide_begin" -> guideBegin = a.getDimensionPixelOffset(i, guideBegin)
                "layout_constraintGuide_end" -> guideEnd = a.getDimensionPixelOffset(i, guideEnd)
                "layout_constraintGuide_percent" -> guidePercent = a.getFloat(i, guidePercent)
            }
        }

        /**
         * Copies only the fields listed below and leaves out orientation, which the library's copy
         * constructor also copies.
         */
        internal fun copyConstraints(other: LayoutParams) {
            leftToLeft = other.leftToLeft; leftToRight = other.leftToRight
            rightToLeft = other.rightToLeft; rightToRight = other.rightToRight
            topToTop = other.topToTop; topToBottom = other.topToBottom
            bottomToTop = other.bottomToTop; bottomToBottom = other.bottomToBottom
            startToStart = other.startToStart; startToEnd = other.startToEnd
            endToStart = other.endToStart; endToEnd = other.endToEnd
            horizontalBias = other.horizontalBias; verticalBias = other.verticalBias
            dimensionRatio = other.dimensionRatio
            guideBegin = other.guideBegin; guideEnd = other.guideEnd; guidePercent = other.guidePercent
        }

        companion object {
            const val PARENT_ID = 0
            const val UNSET = -1
            const val MATCH_CONSTRAINT = 0
            const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
            const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT

            /**
             * Only these attributes are read, so chain, baseline, circular, gone-margin,
             * min/max/percent size and constrained-size attributes are ignored here, though the
             * library supports all of them.
             */
            private val ATTRS = listOf(
                "layout_constraintLeft_toLeftOf", "layout_constraintLeft_toRightOf",
                "layout_constraintRight_toLeftOf", "layout_constraintRight_toRightOf",
                "layout_constraintTop_toTopOf", "layout_constraintTop_toBottomOf",
                "layout_constraintBottom_toTopOf", "layout_constraintBottom_toBottomOf",
                "layout_constraintStart_toStartOf", "layout_constraintStart_toEndOf",
                "layout_constraintEnd_toStartOf", "layout_constraintEnd_toEndOf",
                "layout_constraintHorizontal_bias", "layout_constraintVertical_bias",
                "layout_constraintDimensionRatio", "layout_constraintGuide_begin",
                "layout_constraintGuide_end", "layout_constraintGuide_percent",
            )
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams = LayoutParams(WRAP, WRAP)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams =
        if (p is ViewGroup.MarginLayoutParams) LayoutParams(p) else LayoutParams(p)

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    private class Box(var left: Int = 0, var top: Int = 0, var right: Int = 0, var bottom: Int = 0)

    private val boxes = HashMap<View, Box>()

    private fun isRtl() = layoutDirection == View.LAYOUT_DIRECTION_RTL

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) (getChildAt(i) as? ConstraintHelper)?.updatePreLayout(this)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val widthExact = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
        val heightExact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
        solve(width, height, widthMeasureSpec, heightMeasureSpec)
        var contentRight = 0
        var contentBottom = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as LayoutParams
            val box = boxes[child] ?: continue
            contentRight = maxOf(contentRight, box.right + lp.rightMargin)
            contentBottom = maxOf(contentBottom, box.bottom + lp.bottomMargin)
        }
        val measuredWidth = if (widthExact) width else resolveSize(contentRight + paddingRight, widthMeasureSpec)
        val measuredHeight = if (heightExact) height else resolveSize(contentBottom + paddingBottom, heightMeasureSpec)
        if (measuredWidth != width || measuredHeight != height) {
            solve(measuredWidth, measuredHeight, widthMeasureSpec, heightMeasureSpec)
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /** Places every child: passes are repeated until children that depend on others see those others placed. */
    private fun solve(width: Int, height: Int, widthSpec: Int, heightSpec: Int) {
        boxes.clear()
        val byId = HashMap<Int, View>()
        for (i in 0 until childCount) getChildAt(i).let { if (it.id != View.NO_ID) byId[it.id] = it }
        // GONE children are still measured and placed at full size here, and they serve as anchors
        // with that size, whereas the library collapses a gone view to a point.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as LayoutParams
            val ws = if (lp.width == MATCH_CONSTRAINT) MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            else getChildMeasureSpec(widthSpec, paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin, lp.width)
            val hs = if (lp.height == MATCH_CONSTRAINT) MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            else getChildMeasureSpec(heightSpec, paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin, lp.height)
            child.measure(ws, hs)
        }
        // The library solves all constraints together, but this runs childCount + 1 passes in
        // child order, each reading the boxes left by earlier steps. If A is constrained to B and
        // B comes later, the first pass finds no box for B and places A as if that side were free,
        // and the second pass corrects it. A dependency cycle just keeps whatever the last pass
        // gave.
        repeat(childCount + 1) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val lp = child.layoutParams as LayoutParams
                val box = boxes.getOrPut(child) { Box() }
                if (child is Guideline) {
                    placeGuideline(child, lp, box, width, height)
                    continue
                }
                if (child is Barrier) {
                    child.place(box, byId, boxes, width, height)
                    continue
                }
                val rtl = isRtl()
                // Left/right constraints win over start/end here, because start/end are used only
                // when the matching left/right one is UNSET; in the library start/end take
                // precedence when both are set.
                val leftToLeft = firstSet(lp.leftToLeft, if (rtl) lp.endToEnd else lp.startToStart)
                val leftToRight = firstSet(lp.leftToRight, if (rtl) lp.endToStart else lp.startToEnd)
                val rightToRight = firstSet(lp.rightToRight, if (rtl) lp.startToStart else lp.endToEnd)
                val rightToLeft = firstSet(lp.rightToLeft, if (rtl) lp.startToEnd else lp.endToStart)
                val leftAnchor = anchorOf(leftToLeft, true, byId, paddingLeft, width - paddingRight) { it.left }
                    ?: anchorOf(leftToRight, false, byId, paddingLeft, width - paddingRight) { it.right }
                val rightAnchor = anchorOf(rightToRight, false, byId, paddingLeft, width - paddingRight) { it.right }
                    ?: anchorOf(rightToLeft, true, byId, paddingLeft, width - paddingRight) { it.left }
                val topAnchor = anchorOf(lp.topToTop, true, byId, paddingTop, height - paddingBottom) { it.top }
                    ?: anchorOf(lp.topToBottom, false, byId, paddingTop, height - paddingBottom) { it.bottom }
                val bottomAnchor = anchorOf(lp.bottomToBottom, false, byId, paddingTop, height - paddingBottom) { it.bottom }
                    ?: anchorOf(lp.bottomToTop, true, byId, paddingTop, height - paddingBottom) { it.top }
                var w = if (lp.width == MATCH_PARENT) width - paddingLeft - paddingRight - lp.leftMargin - lp.rightMargin else child.measuredWidth
                var h = if (lp.height == MATCH_PARENT) height - paddingTop - paddingBottom - lp.topMargin - lp.bottomMargin else child.measuredHeight
                if (lp.width == MATCH_CONSTRAINT && leftAnchor != null && rightAnchor != null) w = rightAnchor - lp.rightMargin - leftAnchor - lp.leftMargin
                if (lp.width == MATCH_CONSTRAINT && lp.height != MATCH_CONSTRAINT && lp.height != MATCH_PARENT && w > 0 && child.measuredWidth != w) {
                    // A view that fills between its anchors (a text that wraps, say) takes its height at that width.
                    child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), getChildMeasureSpec(heightSpec, paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin, lp.height))
                    h = child.measuredHeight
                }
                if (lp.height == MATCH_CONSTRAINT && topAnchor != null && bottomAnchor != null) h = bottomAnchor - lp.bottomMargin - topAnchor - lp.topMargin
                // When both sides are 0dp and there is no W/H prefix, the height is always taken
                // from the width here, whereas the library picks the side from the constraints.
                // For example, "16:9" with w = 320 gives h = (320 / 1.777…).toInt() = 180.
                ratio(lp)?.let { (ratio, heightFromWidth) ->
                    if (lp.width == MATCH_CONSTRAINT && lp.height == MATCH_CONSTRAINT) {
                        if (heightFromWidth) h = (w / ratio).toInt() else w = (h * ratio).toInt()
                    } else if (lp.height == MATCH_CONSTRAINT) {
                        h = (w / ratio).toInt()
                    } else if (lp.width == MATCH_CONSTRAINT) {
                        w = (h * ratio).toInt()
                    }
                }
                w = maxOf(0, w)
                h = maxOf(0, h)
                box.left = place(leftAnchor, rightAnchor, lp.leftMargin, lp.rightMargin, w, lp.horizontalBias, paddingLeft)
                box.right = box.left + w
                box.top = place(topAnchor, bottomAnchor, lp.topMargin, lp.bottomMargin, h, lp.verticalBias, paddingTop)
                box.bottom = box.top + h
            }
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val box = boxes[child] ?: continue
            val w = box.right - box.left
            val h = box.bottom - box.top
            if (child.measuredWidth != w || child.measuredHeight != h) {
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
            }
        }
    }

    private fun firstSet(a: Int, b: Int) = if (a != UNSET) a else b

    private inline fun anchorOf(target: Int, leading: Boolean, byId: Map<Int, View>, start: Int, end: Int, side: (Box) -> Int): Int? {
        if (target == UNSET) return null
        if (target == PARENT_ID || target == id) return if (leading) start else end
        val view = byId[target] ?: return null
        return boxes[view]?.let(side)
    }

    private fun place(startAnchor: Int?, endAnchor: Int?, startMargin: Int, endMargin: Int, size: Int, bias: Float, padding: Int): Int =
        when {
            startAnchor != null && endAnchor != null -> {
                val from = startAnchor + startMargin
                val room = endAnchor - endMargin - from
                from + ((room - size) * bias).toInt()
            }
            startAnchor != null -> startAnchor + startMargin
            endAnchor != null -> endAnchor - endMargin - size
            else -> padding + startMargin
        }

    /** @return width/height, and whether the height is the side that follows. */
    private fun ratio(lp: LayoutParams): Pair<Float, Boolean>? {
        val text = lp.dimensionRatio ?: return null
        val side = text.substringBefore(',', "").trim()
        val value = text.substringAfter(',').trim()
        val r = if (':' in value) {
            val (a, b) = value.split(':').map { it.trim().toFloatOrNull() ?: return null }
            if (a <= 0f || b <= 0f) return null
            a / b
        } else {
            value.toFloatOrNull()?.takeIf { it > 0f } ?: return null
        }
        return r to !side.equals("W", ignoreCase = true)
    }

    private fun placeGuideline(guide: Guideline, lp: LayoutParams, box: Box, width: Int, height: Int) {
        val vertical = guide.isVertical
        val size = if (vertical) width else height
        val offset = when {
            lp.guideBegin != UNSET -> lp.guideBegin
            lp.guideEnd != UNSET -> size - lp.guideEnd
            lp.guidePercent >= 0f -> (size * lp.guidePercent).toInt()
            else -> 0
        }
        if (vertical) {
            box.left = offset; box.right = offset; box.top = 0; box.bottom = height
        } else {
            box.top = offset; box.bottom = offset; box.left = 0; box.right = width
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val box = boxes[child] ?: continue
            child.layout(box.left, box.top, box.left + child.measuredWidth, box.top + child.measuredHeight)
        }
    }

    internal fun boxSide(view: View, side: Int): Int? {
        val box = boxes[view] ?: return null
        return when (side) {
            Barrier.LEFT -> box.left
            Barrier.RIGHT -> box.right
            Barrier.TOP -> box.top
            else -> box.bottom
        }
    }

    private companion object {
        const val UNSET = LayoutParams.UNSET
        const val PARENT_ID = LayoutParams.PARENT_ID
        const val MATCH_CONSTRAINT = LayoutParams.MATCH_CONSTRAINT
        const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun Barrier.place(box: Box, byId: Map<Int, View>, boxes: Map<View, Box>, width: Int, height: Int) {
        val sides: List<Box> = this.referencedIds.toList().mapNotNull { refId -> byId[refId] }.filter { v -> v.visibility != View.GONE }.mapNotNull { v -> boxes[v] }
        when (barrierSide(isRtl())) {
            Barrier.LEFT -> { val x = sides.minOfOrNull { it.left } ?: 0; box.left = x; box.right = x; box.top = 0; box.bottom = height }
            Barrier.RIGHT -> { val x = sides.maxOfOrNull { it.right } ?: 0; box.left = x; box.right = x; box.top = 0; box.bottom = height }
            Barrier.TOP -> { val y = sides.minOfOrNull { it.top } ?: 0; box.top = y; box.bottom = y; box.left = 0; box.right = width }
            else -> { val y = sides.maxOfOrNull { it.bottom } ?: 0; box.top = y; box.bottom = y; box.left = 0; box.right = width }
        }
    }
}
