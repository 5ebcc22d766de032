/*
 * Looks up KakaoPay alternative payment methods for a ProcessOut gateway, only while the KCP
 * buttons feature check passes. The fetched actions are narrowed to the KakaoPay subtype. Every
 * other gateway gets an empty list without any fetch.
 */
package payment.cards

import app.network.result.getOrNull
import app.payment.tokenization.ClientTokenParams
import checkout.eligibility.KcpButtonsChecker
import checkout.processout.ApmProcessOutUseCase
import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod

class GetProcessOutDetailsUseCase(
    private val getAPMProcessOut: ApmProcessOutUseCase,
    private val kcpButtonsFeatureChecker: KcpButtonsChecker,
) {
    suspend operator fun invoke(
        params: ClientTokenParams,
        gateway: PaymentGateway
    ): List<ProcessOutPaymentMethod.AlternativePaymentMethod.KakaoPay>? = when (gateway) {
        is PaymentGateway.ProcessOut -> {
            // The feature check runs before any fetch, so with the feature off no request is made
            // and the result is empty rather than null.
            if (kcpButtonsFeatureChecker.isEnabled()) {
                // The safe cast drops anything that is not KakaoPay, so [KakaoPay, other] becomes
                // [KakaoPay]. If getOrNull gives null, the ?. call skips the mapping and null is
                // returned as is.
                getAPMProcessOut.fetchActions(
                    params = params,
                    paymentGateway = gateway,
                    paymentMethodType = PaymentMethod2.KakaoPay
                ).getOrNull()?.mapNotNull { it as? ProcessOutPaymentMethod.AlternativePaymentMethod.KakaoPay }
            } else {
                emptyList()
            }
        }
        is PaymentGateway.Stripe -> emptyList()
        is PaymentGateway.Braintree -> emptyList()
        is PaymentGateway.Free -> emptyList()
        is PaymentGateway.PayU -> emptyList()
        is PaymentGateway.PhonePe -> emptyList()
        is PaymentGateway.Jalvenex -> emptyList()
    }
}
