/*
 * Turns every Unit value into Result.Success(Unit), whatever code comes with it.
 */
package com.garvatro.threedsobfuscation

internal class ChallengeResultWrapper : ResultWrapper<Unit>() {
    override fun mapValue(value: Unit, code: Int): Result<Unit> = Result.Success(Unit)
}
