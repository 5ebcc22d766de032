package com.garvatro.threeds.domain.model

import com.garvatro.threedsobfuscation.StringKey
import java.util.UUID

/**
 * A challenge response (CRes) that the ACS sends back.
 */
abstract class ChallengeResponse {
    abstract val threeDSServerTransactionId: String
    abstract val acsTransactionId: String
    abstract val messageVersion: StringKey
    abstract val sdkTransactionId: UUID
    abstract val acsCounterAtoS: Int
}
