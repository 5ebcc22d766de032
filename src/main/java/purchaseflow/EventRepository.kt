package purchaseflow

/** The purchase flow's local state: the id of the payment attempt in progress. */
interface EventRepository {
    suspend fun clearPaymentAttempt(paymentAttemptId: String)

    suspend fun purchase(paymentAttemptId: String)

    suspend fun getPaymentAttemptId(): String?
}
