package com.garvatro.threedsobfuscation

/**
 * Stores the value loaded from the session's configuration in the session.
 */
internal class StateUpdateContinuation(val session: CollectorSession) : suspend () -> Unit {
    override suspend fun invoke() {
        session.finished = session.config.isRedirectEnabled
    }
}
