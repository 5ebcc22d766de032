// Stand-in for com.google.android.material: BottomSheetBehavior, the state of a bottom sheet (expanded, collapsed to
// its peek height, half expanded or hidden), applied to the sheet view by moving it down within its parent, and told
// to the callbacks. Dragging by touch is not handled.
package com.google.android.material.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

open class BottomSheetBehavior<V : View>() : CoordinatorLayout.Behavior<V>() {
    /**
     * Of the layout's attributes only the peek height is read here; the library also reads the
     * others, such as hideable and skipCollapsed.
     */
    constructor(context: Context, attrs: AttributeSet?) : this() {
        // The peek height a layout gives the sheet (behavior_peekHeight).
        val attr = context.resources.getIdentifier("behavior_peekHeight", "attr", context.packageName)
        if (attrs != null && attr != 0) {
            val a = context.obtainStyledAttributes(attrs, intArrayOf(attr))
            peekHeight = a.getDimensionPixelSize(0, PEEK_HEIGHT_AUTO)
            a.recycle()
        }
    }

    private var sheet: V? = null
    private val callbacks = ArrayList<BottomSheetCallback>()

    abstract class BottomSheetCallback {
        abstract fun onStateChanged(bottomSheet: View, newState: Int)

        abstract fun onSlide(bottomSheet: View, slideOffset: Float)
    }

    /**
     * A new state moves the sheet there at once and reports only that state, with none of the
     * settling state or onSlide calls the library makes; STATE_DRAGGING and STATE_SETTLING are
     * also accepted here, where the library throws IllegalArgumentException.
     */
    var state: Int = STATE_COLLAPSED
        set(value) {
            if (value == STATE_HIDDEN && !isHideable) return
            if (field == value) return
            field = value
            sheet?.let { view ->
                apply(view)
                callbacks.toList().forEach { it.onStateChanged(view, value) }
            }
        }

    var peekHeight: Int = PEEK_HEIGHT_AUTO
        set(value) {
            field = value
            sheet?.let { apply(it) }
        }

    var maxHeight: Int = -1
    var maxWidth: Int = -1
    var isHideable: Boolean = false
    var skipCollapsed: Boolean = false
    var isDraggable: Boolean = true
    var isFitToContents: Boolean = true
    var halfExpandedRatio: Float = 0.5f
    var expandedOffset: Int = 0

    fun addBottomSheetCallback(callback: BottomSheetCallback) {
        if (callback !in callbacks) callbacks += callback
    }

    fun removeBottomSheetCallback(callback: BottomSheetCallback) {
        callbacks -= callback
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        sheet = child
        apply(child)
        return true
    }

    /** How far down the sheet sits in its parent for the state. */
    private fun apply(view: V) {
        val parentHeight = (view.parent as? View)?.height ?: return
        val sheetHeight = view.height
        val expandedTop = maxOf(expandedOffset, parentHeight - sheetHeight)
        val peek = if (peekHeight == PEEK_HEIGHT_AUTO) minOf(sheetHeight, parentHeight * 9 / 16) else peekHeight
        val top = when (state) {
            STATE_EXPANDED, STATE_DRAGGING, STATE_SETTLING -> expandedTop
            STATE_HALF_EXPANDED -> maxOf(expandedTop, (parentHeight * (1 - halfExpandedRatio)).toInt())
            STATE_HIDDEN -> parentHeight
            else -> if (skipCollapsed) expandedTop else maxOf(expandedTop, parentHeight - peek)
        }
        view.translationY = (top - view.top).toFloat()
        view.visibility = if (state == STATE_HIDDEN) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        const val STATE_DRAGGING = 1
        const val STATE_SETTLING = 2
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
        const val STATE_HIDDEN = 5
        const val STATE_HALF_EXPANDED = 6
        const val PEEK_HEIGHT_AUTO = -1

        @JvmStatic
        fun <V : View> from(view: V): BottomSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            @Suppress("UNCHECKED_CAST")
            return params.behavior as? BottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
        }
    }
}
