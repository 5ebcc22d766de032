/*
 * Contract for a trackable item: its identity, scope and session, a visibility check, and building
 * its TrackedElement under a parent.
 */
package app.accessibility

import sessions.SourceProvider
import ui.visibility.TrackedElement
import visibility.VisibilityTrackingSession

interface ItemNode {
    val name: String?
    val itemId: String
    val instanceId: String

    val scope: SourceProvider
    val session: VisibilityTrackingSession

    fun isVisible(): Boolean
    fun createNode(parentItem: TrackedElement?): TrackedElement
}
