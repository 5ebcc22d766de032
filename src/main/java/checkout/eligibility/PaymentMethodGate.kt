package checkout.eligibility

import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway

/**
 * Gate that determines whether a given [PaymentMethod2] is eligible for the current plan.
 */
interface PaymentMethodGate {
    /**
     * Returns true when this gate has no objection; a gate that does not concern the method should
     * return true.
     */
    fun isAllowed(
        paymentMethodType: PaymentMethod2,
        gateway: PaymentGateway,
        planCountry: String,
    ): Boolean
}
