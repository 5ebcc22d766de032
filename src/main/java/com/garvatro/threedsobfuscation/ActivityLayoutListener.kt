/*
 * Sends an accessibility focus event to the navigation bar's focus view once, on the first layout
 * change of the view it is attached to.
 */
package com.garvatro.threedsobfuscation

import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.garvatro.threeds.ui.Checkout3DSActivity

/**
 * Holds the activity only to reach its binding when that first layout change fires.
 */
internal class ActivityLayoutListener(private val activity: Checkout3DSActivity) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Runs once: after the first layout pass, announce focus on the navigation bar view.
        v.removeOnLayoutChangeListener(this)
        activity.binding.navigationBar.layout.accessibilityFocusView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
