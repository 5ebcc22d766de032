package com.garvatro.threeds.domain.model

import com.garvatro.threedsobfuscation.StringKey
import java.util.UUID

/**
 * A challenge request (CReq) that the SDK sends to the ACS.
 */
abstract class ChallengeRequest {
    abstract val threeDSServerTransactionId: String
    abstract val acsTransactionId: String
    abstract val messageVersion: StringKey
    abstract val sdkTransactionId: UUID
    abstract val sdkCounterStoA: Int
    abstract val threeDsRequestorAppURL: String?
}
