/*
 * Coroutine body that starts the handler's status poller with the transaction's request; the scope
 * argument is unused.
 */
package com.garvatro.threedsobfuscation

import kotlinx.coroutines.CoroutineScope

class ProcessStartCoroutine(
    val handler: ChallengeHandler,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handler.statusPoller.start(handler.transaction.request)
    }
}
