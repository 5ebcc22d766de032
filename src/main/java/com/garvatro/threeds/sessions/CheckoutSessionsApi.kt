package com.garvatro.threeds.sessions

import com.garvatro.eventlogger.CheckoutEventLogger
import com.garvatro.eventlogger.domain.model.MonitoringLevel
import com.garvatro.threeds.sessions.domain.model.ChannelData
import com.garvatro.threedsobfuscation.StringKey as ProtocolVersion
import com.garvatro.threeds.sessions.domain.model.Session
import com.garvatro.threeds.sessions.domain.model.SessionIdentity
import com.garvatro.threeds.sessions.domain.model.SessionsResult
import com.garvatro.threedsobfuscation.ChallengeUseCaseFactory
import com.garvatro.threedsobfuscation.SdkEnvironment
import com.garvatro.threedsobfuscation.SdkLogging
import com.garvatro.threedsobfuscation.SessionService

/**
 * Main API entry point for 3DS session operations
 * Provides session management
 */
class CheckoutSessionsApi(
    environment: SdkEnvironment,
    supportedProtocolVersions: List<ProtocolVersion>,
    consumerUserAgent: String,
    logger: CheckoutEventLogger
) {
    private val sessionService: SessionService

    init {
        SdkLogging.install(logger)
        sessionService = ChallengeUseCaseFactory(environment, supportedProtocolVersions, consumerUserAgent)
            .createSessionService()
    }

    /**
     * Enable error-level logging
     * Uses SDK-level logging configuration
     */
    fun enableErrorLogging() {
        SdkLogging.eventLogger.enableLocalProcessor(MonitoringLevel.ERROR)
    }

    /**
     * Get session details by session identity
     * @param sessionIdentity The session identity
     * @return SessionsResult containing Session details or Error
     */
    suspend fun getSessionDetails(sessionIdentity: SessionIdentity): SessionsResult<Session> {
        return sessionService.getSession(sessionIdentity)
    }

    /**
     * Update session with channel data
     * @param sessionIdentity The session identity
     * @param channelData The channel data to include in the update (cannot be null)
     * @return SessionsResult containing updated Session or Error
     */
    suspend fun updateSession(sessionIdentity: SessionIdentity, channelData: ChannelData): SessionsResult<Session> {
        return sessionService.updateSession(sessionIdentity, channelData)
    }
    
    /**
     * Closes the 3DS session
     * 
     * @param sessionIdentity The session identity
     * @return SessionsResult<Unit> indicating success or failure
     */
    suspend fun closeSession(sessionIdentity: SessionIdentity): SessionsResult<Unit> {
        return sessionService.closeSession(sessionIdentity)
    }
}
