/*
 * Two checks for visibility tracking: one for the feature itself and one for its debug mode.
 */
package tracking.visibility

interface VisibilityTrackingSettings {
    fun isEnabled(): Boolean
    fun isDebugEnabled(): Boolean
}
