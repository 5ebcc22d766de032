/*
 * FrameLayout that owns one AccessibilityItem and exposes it inside the module as
 * visibilityTracking.
 */
package app.tracking3

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.accessibility.AccessibilityItem

class TrackingFrameLayout : FrameLayout {

    private val visibilityTracker = AccessibilityItem()

    /**
     * attrs defaults to null, so the view can be created from a Context alone.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    internal val visibilityTracking get() = visibilityTracker
}
