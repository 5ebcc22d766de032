/*
 * Coroutine body that reports the transaction's error context to the challenge service as a
 * challenge error, using the generic default as the fallback, and then ends the challenge flow.
 */
package com.garvatro.threedsobfuscation

import kotlinx.coroutines.CoroutineScope

class ChallengeErrorCoroutine(
    val handler: ChallengeHandler,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handler.challengeService.handleError(
            handler.requestMapper.toChallengeError(
                errorEx = handler.transaction.errorContext(),
                defaultError = ErrorInfo.ChallengeErrorDefaults.GENERIC
            )
        )
        handler.finishChallengeFlow()
    }
}
