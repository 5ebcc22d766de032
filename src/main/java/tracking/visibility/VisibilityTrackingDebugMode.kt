/*
 * Toggle for visibility-tracking debug mode that is inactive by default and sets isVisible to
 * true.
 */
package tracking.visibility

import app.control.Toggle

data object VisibilityTrackingDebugMode : Toggle() {
    override val isActive: Boolean
        get() = false
    override val title: String
        get() = "VISIBILITY_TRACKING_DEBUG_MODE"
    override val isVisible: Boolean
        get() = true
}
