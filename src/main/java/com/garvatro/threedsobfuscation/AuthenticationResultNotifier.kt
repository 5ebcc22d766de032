/*
 * Logs an authentication result and then forwards it to the callback. With a non-empty transaction
 * id, it logs the outcome and clears the challenge cache for that transaction while holding a lock
 * on the store. The cache is left alone when the result is an error carrying either of two codes
 * from Application.IdcilIvg. With an empty id, it logs through a different logger method and never
 * touches the cache. The callback runs in both branches, after any cleanup.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.eventlogger.CheckoutEventLoggerExtensions
import com.garvatro.threeds.Application
import com.garvatro.threeds.AuthenticationCallback
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.AuthenticationResult

class AuthenticationResultNotifier(
    val transactionId: String,
    val callback: AuthenticationCallback
) {

    fun notifyResult(result: AuthenticationResult) {
        if (transactionId.isNotEmpty()) {
            CheckoutEventLoggerExtensions.log(this) {
                ThreeDsLogger.instance.logAuthenticationOutcome(result)
            }

            var shouldCleanup = true
            if (result is AuthenticationError) {
                val errorCode = result.errorCode
                if (errorCode == Application.IdcilIvg("") ||
                    errorCode == Application.IdcilIvg("")
                ) {
                    shouldCleanup = false
                }
            }

            if (shouldCleanup) {
                synchronized(ChallengeStore.instance) {
                    // The cache is cleared only when the cached key matches, so cached state
                    // belonging to another transaction survives.
                    if (ChallengeStore.cachedKey == transactionId) {
                        ChallengeStore.cachedKey = null
                        ChallengeStore.cachedState = null
                        ThreeDsLogger.logger.clearMetadata()
                    }
                }
            }
        } else {
            CheckoutEventLoggerExtensions.log(this) {
                ThreeDsLogger.instance.logAuthenticationResult(result)
            }
        }
        callback.onAuthenticationResult(result)
    }
}
