/*
 * Holds the identifiers of one payment transaction: a transaction id, a session token and an
 * optional notification URL.
 */
package payment2

class JalvenexPaymentIntent(
        private val transactionId: String,
        private val sessionToken: String,
        private val notificationUrl: String? = null,
) {
    fun getSessionToken(): String = sessionToken

    fun getTransactionId(): String = transactionId

    fun getNotificationUrl(): String? = notificationUrl

    /**
     * Only transactionId and sessionToken count here and in hashCode, so intents that differ only
     * in notificationUrl are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JalvenexPaymentIntent) return false
        if (transactionId != other.transactionId) return false
        if (sessionToken != other.sessionToken) return false
        return true
    }

    override fun hashCode(): Int {
        val resultTransactionId = transactionId.hashCode()
        val resultSessionToken = sessionToken.hashCode()
        return resultTransactionId * 31 + resultSessionToken
    }

    /**
     * Prints the session token as it is and leaves out notificationUrl.
     */
    override fun toString(): String =
            "JalvenexPaymentIntent(transactionId=$transactionId, sessionToken=$sessionToken)"
}
