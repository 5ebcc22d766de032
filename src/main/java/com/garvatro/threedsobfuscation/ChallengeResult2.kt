/*
 * A challenge outcome is either a value of type S or one of three cases that carry an exception.
 * Those three are typed with Nothing, so they fit any S.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.ChallengeError

sealed class ChallengeResult<out S> {
    internal class Value<S>(val value: S) : ChallengeResult<S>()
    internal class Details(val details: ConnectivityException) : ChallengeResult<Nothing>()
    internal class ChallengeFailure(val error: ChallengeError, val state: ChallengeException) : ChallengeResult<Nothing>()
    internal class Completion(val completion: AuthenticationException) : ChallengeResult<Nothing>()
}
