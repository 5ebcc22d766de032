/*
 * Ignores the given transaction details and sets the stored UUID as the logger's UX session id.
 */
package com.garvatro.threedsobfuscation

import java.util.UUID

class SessionIdMetadataUpdater(val sessionId: UUID) : (TransactionDetails) -> Unit {
    override fun invoke(transactionDetails: TransactionDetails) {
        Logger.setUxSessionId(sessionId)
    }
}
