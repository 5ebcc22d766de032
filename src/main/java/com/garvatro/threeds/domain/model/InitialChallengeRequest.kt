/*
 * Immutable challenge request carrying the server, ACS and SDK transaction identifiers, message
 * version, SDK counter and optional requestor app URL required by ChallengeRequest.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threedsobfuscation.StringKey
import java.util.UUID

internal data class InitialChallengeRequest(
    override val threeDSServerTransactionId: String,
    override val acsTransactionId: String,
    override val messageVersion: StringKey,
    override val sdkTransactionId: UUID,
    override val sdkCounterStoA: Int,
    override val threeDsRequestorAppURL: String?
) : ChallengeRequest()
