/*
 * Discards session state changes; every instance equals every other and hashes to 0, keeping
 * equality and hashing consistent.
 */
package app.session2

import session.ConversationStore

internal class NoOpSessionListener : ConversationStore {
    override fun onSessionStateChanged(sessionId: String, isActive: Boolean) {
    }

    override fun equals(other: Any?): Boolean {
        return (other != null && other is NoOpSessionListener)
    }

    override fun hashCode(): Int {
        return 0
    }
}
