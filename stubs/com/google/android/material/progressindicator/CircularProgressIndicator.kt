// Stand-in for com.google.android.material: CircularProgressIndicator, an indeterminate platform ProgressBar drawn
// with an IndeterminateDrawable of its spec.
package com.google.android.material.progressindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

open class CircularProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ProgressBar(context, attrs, defStyleAttr) {
    private val spec = CircularProgressIndicatorSpec(context, attrs, defStyleAttr, 0)

    init {
        // Indeterminate is forced on here, whatever the attributes say; Material's class reads
        // android:indeterminate and can also draw determinate progress.
        isIndeterminate = true
        indeterminateDrawable = IndeterminateDrawable.createCircularDrawable(context, spec)
    }

    var indicatorSize: Int
        get() = spec.indicatorSize
        set(value) {
            spec.indicatorSize = value
            requestLayout()
        }

    var trackThickness: Int
        get() = spec.trackThickness
        set(value) {
            spec.trackThickness = value
            invalidate()
        }

    var trackColor: Int
        get() = spec.trackColor
        set(value) {
            spec.trackColor = value
            invalidate()
        }

    fun setIndicatorColor(vararg indicatorColors: Int) {
        spec.indicatorColors = indicatorColors
        invalidate()
    }
}
