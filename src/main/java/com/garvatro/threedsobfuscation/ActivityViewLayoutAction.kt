package com.garvatro.threedsobfuscation

import androidx.core.view.ViewCompat
import com.garvatro.threeds.ui.Checkout3DSActivity

internal class ActivityViewLayoutAction(
    private val activity: Checkout3DSActivity
) : () -> Unit {
    override fun invoke() {
        val navigationBar = activity.binding.navigationBar
        // Send the focus event now if the bar is already laid out, otherwise after its next layout
        if (ViewCompat.isLaidOut(navigationBar) && !navigationBar.isLayoutRequested) {
            activity.binding.navigationBar.binding.focusView.sendAccessibilityEvent(8)
        } else {
            navigationBar.addOnLayoutChangeListener(ActivityLayoutListener(activity))
        }
    }
}
