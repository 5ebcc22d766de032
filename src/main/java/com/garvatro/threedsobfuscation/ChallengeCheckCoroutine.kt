/*
 * Clears a finished transaction; otherwise sends Verified when a non-null status is completed.
 */
package com.garvatro.threedsobfuscation

suspend fun ChallengeHandler.checkStatus() {
    if (transaction.isFinished()) {
        clearTransaction()
    } else {
        transaction.status?.let { status ->
            if (isCompleted(status)) sendChallengeRequest(ChallengeActions.Verified)
        }
    }
}
