package hg

import app.tracker.Resettable
import java.util.UUID

/**
 * Names the trackers' current session. Clearing the analytics data (AnalyticsManager.clear, as on
 * logout) resets it, so that what follows is counted as a new session.
 */
class TrackerSessionStore : Resettable {

    var sessionId: String = UUID.randomUUID().toString()
        private set

    override fun reset() {
        sessionId = UUID.randomUUID().toString()
    }
}
