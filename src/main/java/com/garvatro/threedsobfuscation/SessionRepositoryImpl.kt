/*
 * Runs the three session calls against SessionsRestApi, logging a start event before each request
 * and a result event after it, then turning the NetworkResult into a Result through a mapper.
 * Completion goes through the no-op handler and yields Result<Unit>; get and update share the
 * session mapper and yield AuthParams. The triple's parts are passed to the API in order, and the
 * third is also logged as the session id.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.eventlogger.CheckoutEventLoggerExtensions.log
import com.google.gson.Gson

internal class SessionRepositoryImpl(
    private val sessionsRestApi: SessionsRestApi,
    private val gson: Gson,
    private val sessionNetworkDataMapper: SessionResultMapper,
    private val emptyNetworkDataMapper: NoOpResultHandler,
) : SessionRepository {

    override suspend fun completeSession(request: StringTriple): Result<Unit> {
        log { SessionLogger.logSessionStart(SessionStep.COMPLETE_SESSION_REQUESTED, request.third, null) }

        val result = sessionsRestApi.completeSession(request.first, request.second, request.third)

        log { SessionLogger.logSessionResult(SessionStep.COMPLETE_SESSION_RECEIVED, result) }

        return emptyNetworkDataMapper.mapResult(result)
    }

    override suspend fun getSession(request: StringTriple): Result<AuthParams> {
        log { SessionLogger.logSessionStart(SessionStep.GET_SESSION_REQUESTED, request.third, null) }

        val result = sessionsRestApi.getSession(request.first, request.second, request.third)

        log { SessionLogger.logSessionResult(SessionStep.GET_SESSION_RECEIVED, result) }

        return sessionNetworkDataMapper.mapResult(result)
    }

    override suspend fun updateSession(
        request: StringTriple,
        session: ChallengeSession3,
    ): Result<AuthParams> {
        // Only the update start event includes the session; the other two calls pass null.
        log {
            SessionLogger.logSessionStart(
                step = SessionStep.UPDATE_SESSION_REQUESTED,
                sessionId = request.third,
                session = session,
            )
        }

        // Built from the session with the injected Gson and sent as the request's channel payload.
        val channel = ChannelData.create(session, gson)

        val result = sessionsRestApi.updateSession(
            request.first,
            request.second,
            request.third,
            channel
        )

        log { SessionLogger.logSessionResult(SessionStep.UPDATE_SESSION_RECEIVED, result) }

        return sessionNetworkDataMapper.mapResult(result)
    }
}
