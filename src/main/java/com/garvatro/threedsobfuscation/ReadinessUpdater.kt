package com.garvatro.threedsobfuscation

// Copies whether authentication is enabled in the session's settings into its ready flag.
internal class ReadinessUpdater(private val owner: CollectorSession) : suspend () -> Unit {

    override suspend fun invoke() { owner.ready = owner.config.isAuthEnabled }
}
