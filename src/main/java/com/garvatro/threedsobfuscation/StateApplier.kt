/*
 * Ignores the executor and logs session details with the stored tweak; state must be a
 * ChallengeSessionState, because the cast throws otherwise.
 */
package com.garvatro.threedsobfuscation

class StateApplier(
    val state: ChallengeState,
    val tweak: Int
) : (ChallengeResponseParser.ChallengeRequestExecutor) -> Unit {
    override fun invoke(executor: ChallengeResponseParser.ChallengeRequestExecutor) {
        Logger.logSessionDetails(state as ChallengeSessionState, tweak)
    }
}
