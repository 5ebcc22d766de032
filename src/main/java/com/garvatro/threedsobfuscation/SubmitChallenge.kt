package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.ThreeDS1ChallengeParameters
import com.garvatro.threeds.domain.model.toAuthenticationResult
import kotlinx.coroutines.delay

/**
 * Resolves the 3DS1 challenge result for the given data, waits until at least the poll delay
 * has passed and posts the finished authentication.
 */
internal class SubmitChallenge(
    private val challengeHandler: ChallengeHandler,
    private val challengeData: String,
) {
    suspend operator fun invoke(): Unit = with(challengeHandler) {
        val delay = pollDelayMillis
        val start = System.currentTimeMillis()

        val authenticationResult = try {
            threeDs1Mapper.resolveResult(
                threeDSChallengeParameters = ThreeDS1ChallengeParameters(
                    acsTransactionId = transaction.acsTransactionId!!,
                ),
                data = challengeData,
            ).toAuthenticationResult()
        } catch (exception: SdkException) {
            exception.toAuthenticationError()
        }

        val remaining = delay - (System.currentTimeMillis() - start)
        if (remaining > 0) {
            delay(remaining)
        }

        postResult(finishAuthentication(authenticationResult))
    }
}
