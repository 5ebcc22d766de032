/*
 * Coroutine body that waits retryDelayMs milliseconds and then cancels the handler's
 * authentication. If the coroutine is cancelled during the delay, the cancel call is skipped.
 */
package com.garvatro.threedsobfuscation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedRetryCoroutine(
    val retryDelayMs: Long,
    val handler: ChallengeHandler,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(retryDelayMs)
        handler.cancelAuthentication()
    }
}
