/*
 * Closed set of challenge flow states. Start and progress carry AuthParams, and success carries
 * the final AuthenticationResult.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.AuthenticationResult

sealed class ChallengeState2 {

    class ChallengeStarted constructor(val challenge: AuthParams) : ChallengeState2()

    class ChallengeProgress constructor(val challenge: AuthParams) : ChallengeState2()

    class AuthenticationSuccess constructor(val result: AuthenticationResult) : ChallengeState2()
}
