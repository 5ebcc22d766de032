/*
 * A function object that returns the owner's current challengeAddInfo each time it is invoked.
 */
package com.garvatro.threedsobfuscation

class OwnerValueGetter(val owner: ChallengeConfig) : () -> ChallengeStatusReceiver? {
    override fun invoke(): ChallengeStatusReceiver? {
        return owner.challengeAddInfo
    }
}
