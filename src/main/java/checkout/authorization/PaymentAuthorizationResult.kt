package checkout.authorization

/** How the buyer's authorization of a payment ended; the payment screen books on Success. */
sealed class PaymentAuthorizationResult {
    object Success : PaymentAuthorizationResult()

    sealed class Failure : PaymentAuthorizationResult() {
        object Dismissed : Failure()
        class Error(val cause: Throwable?) : Failure()
    }
}
