package com.garvatro.threeds.domain.model

import com.garvatro.threedsobfuscation.StringKey
import java.util.UUID

/**
 * Encapsulates the internal data definitions of the [ChallengeCompleted].
 */
data class ChallengeCompleted(
    override val threeDSServerTransactionId: String,
    override val acsTransactionId: String,
    override val messageVersion: StringKey,
    override val sdkTransactionId: UUID,
    override val acsCounterAtoS: Int,
    val transactionStatus: String
) : ChallengeResponse()
