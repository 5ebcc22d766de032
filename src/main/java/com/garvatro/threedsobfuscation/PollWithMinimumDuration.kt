package com.garvatro.threedsobfuscation

import kotlinx.coroutines.delay

// Runs the action, waits until at least pollDelayMillis have passed since the start, then hands the outcome on.
internal suspend fun ChallengeViewModel.pollWithMinimumDuration(action: DefaultsBase) {
    val minDurationMillis = pollDelayMillis

    val startTime = System.currentTimeMillis()

    val pollResult: AuthOutcome = when (action) {
        is AuthState2 -> {
            sendChallengeRequest(action)
        }
        is AuthenticationResult2 -> {
            reportChallengeError(action)
        }
    }

    val elapsedTime = System.currentTimeMillis() - startTime
    val remainingDelay = minDurationMillis - elapsedTime
    if (remainingDelay > 0) {
        delay(remainingDelay)
    }

    handleOutcome(pollResult)
}
