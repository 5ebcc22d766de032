// Stand-in for androidx.constraintlayout:constraintlayout: ConstraintSet, a copy of a ConstraintLayout's children's
// constraints that is edited and then applied back.
package androidx.constraintlayout.widget

import android.view.View

class ConstraintSet {
    private class Constraint(val params: ConstraintLayout.LayoutParams, var visibility: Int)

    private val constraints = LinkedHashMap<Int, Constraint>()

    /**
     * Only layout params and visibility are copied; the library's clone also keeps each view's
     * alpha, elevation, rotation, scale and translation, and reapplies them in applyTo.
     */
    fun clone(constraintLayout: ConstraintLayout) {
        constraints.clear()
        for (i in 0 until constraintLayout.childCount) {
            val view = constraintLayout.getChildAt(i)
            val lp = view.layoutParams as? ConstraintLayout.LayoutParams ?: continue
            check(view.id != View.NO_ID) { "All children of ConstraintLayout must have ids to use ConstraintSet" }
            constraints[view.id] = Constraint(ConstraintLayout.LayoutParams(lp), view.visibility)
        }
    }

    private fun get(viewId: Int): Constraint =
        constraints.getOrPut(viewId) { Constraint(ConstraintLayout.LayoutParams(0, 0), View.VISIBLE) }

    fun connect(startID: Int, startSide: Int, endID: Int, endSide: Int) = connect(startID, startSide, endID, endSide, -1)

    fun connect(startID: Int, startSide: Int, endID: Int, endSide: Int, margin: Int) {
        val lp = get(startID).params
        // An end side that doesn't fit the start side (LEFT to TOP, say) silently clears that
        // side's constraints here, where the library throws IllegalArgumentException. BASELINE
        // throws here, unlike in the library, which supports it.
        when (startSide) {
            LEFT -> { lp.leftToLeft = if (endSide == LEFT) endID else UNSET; lp.leftToRight = if (endSide == RIGHT) endID else UNSET; if (margin >= 0) lp.leftMargin = margin }
            RIGHT -> { lp.rightToRight = if (endSide == RIGHT) endID else UNSET; lp.rightToLeft = if (endSide == LEFT) endID else UNSET; if (margin >= 0) lp.rightMargin = margin }
            TOP -> { lp.topToTop = if (endSide == TOP) endID else UNSET; lp.topToBottom = if (endSide == BOTTOM) endID else UNSET; if (margin >= 0) lp.topMargin = margin }
            BOTTOM -> { lp.bottomToBottom = if (endSide == BOTTOM) endID else UNSET; lp.bottomToTop = if (endSide == TOP) endID else UNSET; if (margin >= 0) lp.bottomMargin = margin }
            START -> { lp.startToStart = if (endSide == START) endID else UNSET; lp.startToEnd = if (endSide == END) endID else UNSET; if (margin >= 0) lp.marginStart = margin }
            END -> { lp.endToEnd = if (endSide == END) endID else UNSET; lp.endToStart = if (endSide == START) endID else UNSET; if (margin >= 0) lp.marginEnd = margin }
            else -> throw IllegalArgumentException("${sideToString(startSide)} to ${sideToString(endSide)} unknown")
        }
    }

    fun clear(viewId: Int) {
        constraints.remove(viewId)
    }

    fun clear(viewId: Int, anchor: Int) {
        val lp = constraints[viewId]?.params ?: return
        when (anchor) {
            LEFT -> { lp.leftToLeft = UNSET; lp.leftToRight = UNSET; lp.leftMargin = 0 }
            RIGHT -> { lp.rightToRight = UNSET; lp.rightToLeft = UNSET; lp.rightMargin = 0 }
            TOP -> { lp.topToTop = UNSET; lp.topToBottom = UNSET; lp.topMargin = 0 }
            BOTTOM -> { lp.bottomToBottom = UNSET; lp.bottomToTop = UNSET; lp.bottomMargin = 0 }
            START -> { lp.startToStart = UNSET; lp.startToEnd = UNSET; lp.marginStart = 0 }
            END -> { lp.endToEnd = UNSET; lp.endToStart = UNSET; lp.marginEnd = 0 }
            else -> throw IllegalArgumentException("unknown constraint")
        }
    }

    fun setVisibility(viewId: Int, visibility: Int) {
        get(viewId).visibility = visibility
    }

    fun constrainWidth(viewId: Int, width: Int) {
        get(viewId).params.width = width
    }

    fun constrainHeight(viewId: Int, height: Int) {
        get(viewId).params.height = height
    }

    fun applyTo(constraintLayout: ConstraintLayout) {
        for (i in 0 until constraintLayout.childCount) {
            val view = constraintLayout.getChildAt(i)
            val constraint = constraints[view.id] ?: continue
            val lp = ConstraintLayout.LayoutParams(constraint.params)
            view.layoutParams = lp
            view.visibility = constraint.visibility
        }
        constraintLayout.requestLayout()
    }

    // The names under which some of the code calls these (obfuscated builds of the library).
    fun n(constraintLayout: ConstraintLayout) = clone(constraintLayout)

    fun q(startID: Int, startSide: Int, endID: Int, endSide: Int) = connect(startID, startSide, endID, endSide)

    fun r(startID: Int, startSide: Int, endID: Int, endSide: Int, margin: Int) = connect(startID, startSide, endID, endSide, margin)

    fun i(constraintLayout: ConstraintLayout) = applyTo(constraintLayout)

    private fun sideToString(side: Int) = listOf("undefined", "left", "right", "top", "bottom", "baseline", "start", "end").getOrElse(side) { "undefined" }

    companion object {
        const val UNSET = -1
        const val PARENT_ID = 0
        const val MATCH_CONSTRAINT = 0
        const val WRAP_CONTENT = -2
        const val LEFT = 1
        const val RIGHT = 2
        const val TOP = 3
        const val BOTTOM = 4
        const val BASELINE = 5
        const val START = 6
        const val END = 7
    }
}
