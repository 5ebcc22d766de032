package session

/** Told when a session starts or ends: the session's id and whether it is now active. */
interface ConversationStore {
    fun onSessionStateChanged(sessionId: String, isActive: Boolean)
}
