package app.phonepe

import service.ScopedPaymentService
import checkout.authorization.PaymentAuthorizationResult as PhonePeResult

/**
 * The callback receives the outcome only when a launcher has been registered; otherwise nothing is
 * called.
 */
interface PhonePeResolver : ScopedPaymentService {

    /**
     * Resolves the given payment [url], delivering the outcome to [callback].
     */
    fun resolveUrl(url: String, callback: (PhonePeResult) -> Unit)
}
