/*
 * sessionId reads id, so a subclass that overrides id changes it too.
 */
package visibility

open class VisibilityTrackingSession(open val id: String) {
    val sessionId: String get() = id
}
