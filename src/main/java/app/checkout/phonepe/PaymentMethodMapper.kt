/*
 * Turns a payment gateway into the list of card payment options shown for PhonePe checkout. Only a
 * PhonePe gateway can produce an option, and only while the checkout gate reports the feature
 * enabled.
 */
package app.checkout.phonepe

import checkout.eligibility.PhonePeCheckoutGate
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import com.jalverex.fever.feature.checkout.phonepe.domain.model.PhonePePaymentMethod

/**
 * Mapper class responsible for converting PaymentGateway objects into PhonePePaymentMethod objects
 */
internal class PaymentMethodMapper (
    private val phonePeCheckoutFeatureChecker: PhonePeCheckoutGate
) {
    /**
     * Maps the PaymentGateway to a list of PhonePePaymentMethod object
     */
    fun toPaymentMethods(gateway: PaymentGateway): List<PhonePePaymentMethod.CardPaymentOption> = buildList {
        // Every other listed gateway type maps to Unit, so for those gateways the result is an
        // empty list.
        when (gateway) {
            is PaymentGateway.PhonePe -> {
                // When the gate is off, nothing is added, so a PhonePe gateway also gives an empty
                // list.
                if(phonePeCheckoutFeatureChecker.isPhonePeCheckoutEnabled()){
                    // Name, description and actions are read through ?. calls, so each is null
                    // when assets or extra data are missing; the fourth argument is always null.
                    add(
                        PhonePePaymentMethod.CardPaymentOption(
                            name = gateway.assets?.displayName,
                            desc = gateway.assets?.displayDescription,
                            actions = gateway.extraData?.actions,
                            null
                        )
                    )
                }
            }
            is PaymentGateway.ProcessOut,
            is PaymentGateway.Stripe,
            is PaymentGateway.Braintree,
            is PaymentGateway.Free,
            is PaymentGateway.PayU,
            is PaymentGateway.Jalvenex -> Unit
        }
    }
}
