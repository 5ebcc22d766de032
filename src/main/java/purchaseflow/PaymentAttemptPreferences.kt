package purchaseflow

import prefs.storage.PrefsStore

/** Keeps the id of the payment attempt in progress in the app's preferences. */
class PaymentAttemptPreferences(private val preferences: PrefsStore) : EventRepository {

    /** Only the attempt in progress is cleared; an older id leaves it in place. */
    override suspend fun clearPaymentAttempt(paymentAttemptId: String) {
        if (getPaymentAttemptId() == paymentAttemptId) preferences.putString(KEY, null)
    }

    override suspend fun getPaymentAttemptId(): String? = preferences.getString(KEY)

    override suspend fun purchase(paymentAttemptId: String) = preferences.putString(KEY, paymentAttemptId)

    private companion object {
        const val KEY = "payment_attempt_id"
    }
}
