package jalvenex

import app.payment.tokenization.PaymentMethod

/** How the card gateway's challenge for a payment ended. */
sealed class JalvenexAuthorizationResult {
    object Cancelled : JalvenexAuthorizationResult()
    class Error(val paymentMethod: PaymentMethod, val errorDescription: String?, val errorCode: Int?) : JalvenexAuthorizationResult()
    class Success(val paymentMethod: PaymentMethod) : JalvenexAuthorizationResult()
}
