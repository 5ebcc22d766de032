// Stand-in for com.google.android.material: AppBarLayout, a vertical LinearLayout at the top of a screen that tells
// its listeners how far it is collapsed (setExpanded moves it between 0 and -totalScrollRange).
package com.google.android.material.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class AppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    fun interface OnOffsetChangedListener {
        fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int)
    }

    private val listeners = ArrayList<OnOffsetChangedListener>()
    private var offset = 0

    init {
        orientation = VERTICAL
    }

    /** How far the bar scrolls away: all its children but the last, which stays. */
    val totalScrollRange: Int
        get() = (0 until childCount - 1).sumOf { getChildAt(it).height }

    // d: the shrunk name of addOnOffsetChangedListener.
    fun d(listener: OnOffsetChangedListener?) = addOnOffsetChangedListener(listener)

    fun addOnOffsetChangedListener(listener: OnOffsetChangedListener?) {
        if (listener != null && listener !in listeners) listeners += listener
    }

    fun removeOnOffsetChangedListener(listener: OnOffsetChangedListener?) {
        listeners.remove(listener)
    }

    @JvmOverloads
    fun setExpanded(expanded: Boolean, animate: Boolean = true) {
        val newOffset = if (expanded) 0 else -totalScrollRange
        if (newOffset == offset) return
        offset = newOffset
        translationY = offset.toFloat()
        listeners.toList().forEach { it.onOffsetChanged(this, offset) }
    }
}
