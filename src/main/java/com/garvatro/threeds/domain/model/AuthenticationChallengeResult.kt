/*
 * Sealed set of three challenge-step outcomes, so a when over it can cover every case without an
 * else branch.
 */
package com.garvatro.threeds.domain.model

sealed class AuthenticationChallengeResult {

    class ThreeDS1ChallengeReceived(val challenge: ThreeDS1ChallengeResponse) : AuthenticationChallengeResult()

    class ThreeDS2ChallengeReceived(val challenge: UiChallenge) : AuthenticationChallengeResult()

    class ChallengeFlowComplete(val result: AuthenticationResult) : AuthenticationChallengeResult()
}
