/*
 * Toggle that turns visibility tracking on. It is inactive by default and does not override
 * isVisible.
 */
package tracking.visibility

import app.control.Toggle

data object VisibilityTrackingEnabled : Toggle() {
    override val isActive: Boolean
        get() = false

    override val title: String
        get() = "VISIBILITY_TRACKING_ANDROID"
}
