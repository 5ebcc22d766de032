/*
 * Filters payment methods of type Other on the Stripe gateway using a list of StripeElementChecker
 * instances; every other method or gateway passes unchanged.
 */
package checkout.eligibility

import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import com.jalverex.fever.feature.checkout.payment.domain.model.requiresStripeElements

class StripeElementGate(
    private val stripeElementCheckers: List<StripeElementChecker>,
) : PaymentMethodGate {
    override fun isAllowed(
        paymentMethodType: PaymentMethod2,
        gateway: PaymentGateway,
        planCountry: String,
    ): Boolean {
        val type = paymentMethodType
        // && binds tighter than ||, so Other on Stripe passes only if the gateway requires Stripe
        // Elements and no supporting checker reports disabled. If requiresStripeElements is false,
        // the method is blocked.
        return type !is PaymentMethod2.Other ||
            gateway !is PaymentGateway.Stripe ||
            gateway.requiresStripeElements &&
            isCheckerEnabled(type.id, planCountry)
    }

    // The first checker that supports the method decides; without one the method is allowed.
    fun isCheckerEnabled(paymentMethodType: String, planCountry: String): Boolean =
        stripeElementCheckers
            .find { it.isSupported(paymentMethodType, planCountry) }
            ?.isEnabled() != false
}
