/*
 * Models the authentication flow as a closed set of states: idle, a challenge with optional scheme
 * details and a retry flag, cancelled, and completed with a result.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.AuthenticationResult

sealed class AuthState {
    object IdleState : AuthState()
    data class ChallengeState(
        val details: SchemeLogo? = null,
        val retry: Boolean = false
    ) : AuthState() {
        /**
         * Text is built from strings returned by Application.IdcilIvg, interleaved with details
         * and retry.
         */
        override fun toString(): String =
            Application.IdcilIvg("") + details + Application.IdcilIvg("") + retry + ""
    }

    object CancelledState : AuthState()
    data class CompletedState(val result: AuthenticationResult) : AuthState() {
        override fun toString(): String =
            Application.IdcilIvg("") + result + ""
    }
}
