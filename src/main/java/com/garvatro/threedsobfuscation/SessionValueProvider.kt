/*
 * Each call returns the state's session value as it is at that moment.
 */
package com.garvatro.threedsobfuscation

class SessionValueProvider(val state: ChallengeSessionState) : () -> Any? {
    override fun invoke(): Any? {
        return state.sessionValue
    }
}
