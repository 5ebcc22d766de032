package com.jalverex.fever.home.foryou.ui.behavior

import android.view.View
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.jalverex.fever.R

class HideWhenErrorBehavior : androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior<View>() {
    /**
     * Keyed by overlay view, and holds at most one entry because it is cleared before each add.
     */
    private var preDrawListeners = mutableMapOf<View, ViewTreeObserver.OnPreDrawListener>()
    /**
     * True unless this behavior hid the child, so the child is only shown again if the overlay hid
     * it.
     */
    private var isChildRestorable = true

    /**
     * Finds the overlay view with a specific id inside the dependency.
     * We add a listener that checks for changes on the view and then either hide
     * or show the child
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        dependency.findViewById<View?>(R.id.ecOverlay)?.let {
            // An overlay that already has a listener is not registered a second time, and this
            // returns false.
            if (preDrawListeners[it] != null) {
                return false
            }

            preDrawListeners.values.forEach { old -> it.viewTreeObserver.removeOnPreDrawListener(old) }
            preDrawListeners.clear()

            ViewTreeObserver.OnPreDrawListener {
                updateChildVisibility(it, child, this)
            }.let { listener ->
                it.viewTreeObserver.addOnPreDrawListener(listener)
                preDrawListeners[it] = listener
            }

            return true
        }

        return false
    }

    companion object {
        /**
         * Returns true so the pending draw goes ahead.
         */
        private fun updateChildVisibility(view: View, child: View, behavior: HideWhenErrorBehavior): Boolean {
            // If the overlay is visible, hide the child
            if (view.visibility == View.VISIBLE) {
                child.visibility = View.INVISIBLE
                behavior.isChildRestorable = false

                // If the child was hidden, show it once and save that information in the behavior
            } else if (!behavior.isChildRestorable) {
                child.visibility = View.VISIBLE
                behavior.isChildRestorable = true
            }

            return true
        }
    }
}
