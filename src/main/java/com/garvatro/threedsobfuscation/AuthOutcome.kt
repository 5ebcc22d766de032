/*
 * Authentication outcome: a successful AuthenticationResult or a failing ThreeDsResult.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.AuthenticationResult

internal sealed class AuthOutcome {
    class Success(val result: AuthenticationResult) : AuthOutcome()
    class Failure(val error: ThreeDsResult) : AuthOutcome()
}
