package visibility

/**
 * Open so subclasses can supply their own id.
 */
open class VisibilityTrackingSession(open val id: String)
