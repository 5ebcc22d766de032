/*
 * Declares visible and hidden String-to-Int maps, a reset, and a layout scan that takes a reveal
 * flag.
 */
package app.visibility

import androidx.coordinatorlayout.widget.CoordinatorLayout

interface VisibilityTracker {
    val visibleValues: Map<String, Int>
    val hiddenValues: Map<String, Int>
    fun reset()
    fun findTrackedWhenVisibleProperties(coordinatorLayout: CoordinatorLayout, reveal: Boolean = false)
}
