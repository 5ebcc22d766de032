/*
 * Tracking session whose id defaults to a fixed value.
 */
package visibility

data class DefaultVisibilityTrackingSession(
    override val id: String = "default_session"
) : VisibilityTrackingSession(id)
