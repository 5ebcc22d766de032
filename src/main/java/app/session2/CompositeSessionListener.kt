/*
 * Fans each session state change out to every wrapped ConversationStore, in the order they were
 * passed.
 */
package app.session2

import session.ConversationStore

internal class CompositeSessionListener(
    vararg private val listeners: ConversationStore
) : ConversationStore {

    override fun onSessionStateChanged(sessionId: String, isActive: Boolean) {
        listeners.forEach { it.onSessionStateChanged(sessionId, isActive) }
    }
}
