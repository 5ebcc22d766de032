/*
 * Reads the whitelisting data entry from the request, which must be a
 * NativeChallengeCompleteRequest or the cast throws. The entry is converted with the executor's
 * toYesNoIndicator, and a null entry returns null without calling the executor.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.domain.model.ChallengeRequest
import com.garvatro.threeds.domain.model.NativeChallengeCompleteRequest

class WhitelistingResultProvider(
    val request: ChallengeRequest,
    val executor: ChallengeResponseParser.ChallengeRequestExecutor
) : () -> Any? {
    override fun invoke(): Any? {
        val whitelistingDataEntry = (request as NativeChallengeCompleteRequest).whitelistingDataEntry
        return if (whitelistingDataEntry == null) null else executor.toYesNoIndicator(whitelistingDataEntry)
    }
}
