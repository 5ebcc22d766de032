/*
 * Routes an authentication exchange through a result handler and turns each response into a
 * ChallengeState. process gets a result from resultHandler and passes a successful response to
 * handleResponse, which branches on the response's single field. A DeviceData field sends control
 * to authenticateChallenge. That method prepares and starts the session, encrypts the response's
 * signed content with its acsPublicKey, sends it through channel and feeds the reply back into
 * handleResponse, so the two methods can recurse until another field ends the exchange. Failures
 * and SDK exceptions are returned wrapped in AuthenticationSuccess rather than thrown.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.AuthenticationChannelParameters
import com.garvatro.threeds.domain.model.AuthenticationCompleted
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.AuthenticationErrorType
import com.garvatro.threeds.domain.model.InteractionResult
import com.garvatro.threedsobfuscation.ChallengeState.AuthenticationSuccess
import com.garvatro.threedsobfuscation.ChallengeState.ChallengeProgress
import com.garvatro.threedsobfuscation.ChallengeState.ChallengeStarted
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

class AuthenticationFlow(
    @JvmField val session: ChallengeRunner,
    @JvmField val channelParameters: AuthenticationChannelParameters,
    @JvmField val resultHandler: ChallengeResultHandler,
    @JvmField val channel: AuthenticationChannel,
    @JvmField val challengeHandler: ChallengeHandler
) {
    /**
     * ensureActive throws CancellationException if the coroutine was cancelled while handleResult
     * was suspended, so a cancelled flow never goes on to interpret the result.
     */
    suspend fun process(request: AuthParams): ChallengeState {
        return resultHandler.handleResult(request)
            .also { coroutineContext.ensureActive() }
            .let { result ->
                when (result) {
                    is InteractionResult.Success -> handleResponse(request, result.value)
                    is InteractionResult.Failure -> AuthenticationSuccess(result.error)
                }
            }
    }

    /**
     * Passes the request straight to challengeHandler without touching the session or producing a
     * state.
     */
    suspend fun handle(request: AuthParams) {
        challengeHandler.handle(request)
    }

    /**
     * The size check also guards first() below. A response with fields [AccessToken, SdkTransId]
     * has size 2 and returns an InternalError whose detail ends in 2, and an empty list fails the
     * same way with 0 instead of throwing.
     */
    suspend fun handleResponse(request: AuthParams, response: AuthenticationResponse): ChallengeState {
        // Exactly one field is expected in a response
        if (response.fields.size != 1) return AuthenticationError(
            errorCode = AuthenticationErrorType.InternalError,
            errorDescription = Application.IdcilIvg(""),
            errorDetail = Application.IdcilIvg("") + response.fields.size
        ).let(::AuthenticationSuccess)

        // Each field maps to exactly one outcome, and TransStatus, Unsupported and InitPacket are
        // always rejected as internal errors.
        return when (response.fields.first()) {
            Field.DeviceData -> authenticateChallenge(request, response)
            Field.TransStatus, Field.Unsupported, Field.InitPacket -> AuthenticationError(
                errorCode = AuthenticationErrorType.InternalError,
                errorDescription = Application.IdcilIvg(""),
                errorDetail = Application.IdcilIvg("")
            ).let(::AuthenticationSuccess)

            // Only a completed status starts the session and yields ChallengeProgress. An
            // SdkException keeps its own mapped error, and any other exception becomes an
            // InternalError carrying its details.
            Field.AccessToken -> try {
                if (!isCompleted(response.status)) throw AuthenticationInternalError(
                    Application.IdcilIvg(""),
                    Application.IdcilIvg("") + response.status + Application.IdcilIvg("") + response.fields
                )
                session.start()
                ChallengeProgress(response)
            } catch (e: SdkException) {
                AuthenticationSuccess(e.toAuthenticationError())
            } catch (e: Exception) {
                AuthenticationError(
                    errorCode = AuthenticationErrorType.InternalError,
                    errorDescription = Application.IdcilIvg(""),
                    errorDetail = e.getErrorDetails()
                ).let(::AuthenticationSuccess)
            }

            // Requires status.isCompletionInd() and yields ChallengeStarted, but unlike
            // AccessToken it does not start the session.
            Field.AuthResponse -> try {
                if (!response.status.isCompletionInd()) throw AuthenticationInternalError(
                    Application.IdcilIvg(""),
                    Application.IdcilIvg("") + response.status + Application.IdcilIvg("") + response.fields
                )
                ChallengeStarted(response)
            } catch (e: SdkException) {
                AuthenticationSuccess(e.toAuthenticationError())
            } catch (e: Exception) {
                AuthenticationError(
                    errorCode = AuthenticationErrorType.InternalError,
                    errorDescription = Application.IdcilIvg(""),
                    errorDetail = e.getErrorDetails()
                ).let(::AuthenticationSuccess)
            }

            // Ends the exchange with the channel's transactionId and the response's deviceId,
            // falling back to a fixed string when deviceId is null.
            Field.SdkTransId -> AuthenticationCompleted(
                channelParameters.transactionId.toString(),
                response.deviceId ?: Application.IdcilIvg("")
            ).let(::AuthenticationSuccess)

        }
    }

    /**
     * Only SdkException is caught here. Other exceptions thrown outside the channel block, for
     * example by session.prepare or channel.authenticate, propagate to the caller.
     */
    suspend fun authenticateChallenge(request: AuthParams, response: AuthenticationResponse): ChallengeState {
        return try {
            if (!isCompleted(response.status)) throw AuthenticationInternalError(
                Application.IdcilIvg(""),
                Application.IdcilIvg("") + response.status + Application.IdcilIvg("") + response.fields
            )
            // prepare runs before the channel call, while start runs inside the channel's block.
            session.prepare()
            val result = channel.authenticate(request, channelParameters) {
                // The block runs with the channel's receiver as this, and the wrapper is then
                // invoked as a function with the key id and the encrypted payload.
                val setChannelData = EncryptorConfigurer(this)
                try {
                    session.start()
                    val publicKey = response.acsPublicKey
                    val signedContent = response.errorInfo?.content
                    // Both the key and the errorInfo content must be present, and a missing one
                    // throws before anything is encrypted.
                    if (publicKey == null) throw AuthenticationInternalError(Application.IdcilIvg(""), Application.IdcilIvg(""))
                    if (signedContent == null) throw AuthenticationInternalError(Application.IdcilIvg(""), Application.IdcilIvg(""))
                    setChannelData(session.config.keyId(), session.encrypt(publicKey, signedContent))
                } catch (exception: SdkException) {
                    // SdkExceptions are rethrown unchanged so their own error type reaches the
                    // outer catch, while any other exception is wrapped in ChallengeException.
                    throw exception
                } catch (exception: Exception) {
                    throw ChallengeException(Application.IdcilIvg(""), throwable = exception)
                }
            }
            // Repeats the cancellation check from process. A Success goes back into
            // handleResponse, which returns here again if its field is DeviceData.
            coroutineContext.ensureActive()
            when (result) {
                is InteractionResult.Success -> handleResponse(request, result.value)
                is InteractionResult.Failure -> AuthenticationSuccess(result.error)
            }
        } catch (e: SdkException) {
            AuthenticationSuccess(e.toAuthenticationError())
        }
    }

}
