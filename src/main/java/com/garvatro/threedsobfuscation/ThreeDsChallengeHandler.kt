/*
 * Sends a ThreeDS1 challenge request through the interactor and maps the result. A success becomes
 * ThreeDS1ChallengeReceived with its value, and a failure becomes ChallengeFlowComplete with its
 * error. ensureActive after the call throws CancellationException if the coroutine was cancelled
 * meanwhile, so no result is returned.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.AuthenticationChallengeResult
import com.garvatro.threeds.domain.model.InteractionResult
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeRequest
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

internal class ThreeDsChallengeHandler(val interactor: ChallengeRequestHandler) {

    suspend fun requestChallenge(request: ThreeDS1ChallengeRequest): AuthenticationChallengeResult {
        val result = interactor.handleChallenge(request)
        coroutineContext.ensureActive()
        return when (result) {
            is InteractionResult.Success -> AuthenticationChallengeResult.ThreeDS1ChallengeReceived(result.value)
            is InteractionResult.Failure -> AuthenticationChallengeResult.ChallengeFlowComplete(result.error)
        }
    }
}
