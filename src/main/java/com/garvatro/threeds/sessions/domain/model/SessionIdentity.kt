package com.garvatro.threeds.sessions.domain.model

/**
 * SessionIdentity class that holds the values identifying a session.
 *
 * @param sessionSecret          The session secret
 * @param correlationId          The correlation id
 * @param sessionId              The session id
 */
data class SessionIdentity(
    val sessionSecret: String,
    val correlationId: String,
    val sessionId: String
)
