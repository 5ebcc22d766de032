/*
 * Looks up NaverPay alternative payment methods for a ProcessOut gateway, behind the KCP buttons
 * feature check. Other gateways, and ProcessOut with the feature off, give an empty list without
 * any fetch.
 */
package payment.cards

import app.network.result.getOrNull
import app.payment.tokenization.ClientTokenParams
import checkout.eligibility.KcpButtonsChecker
import checkout.processout.ApmProcessOutUseCase
import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod

class GetProcessOutWalletsUseCase(
    private val getAPMProcessOut: ApmProcessOutUseCase,
    private val kcpButtonsFeatureChecker: KcpButtonsChecker
) {
    suspend operator fun invoke(
        params: ClientTokenParams,
        gateway: PaymentGateway
    ): List<ProcessOutPaymentMethod.AlternativePaymentMethod.NaverPay>? = when (gateway) {
        is PaymentGateway.ProcessOut -> {
            // The gate is checked on every call, so a change in the feature's state shows up on
            // the next invocation.
            if (kcpButtonsFeatureChecker.isEnabled()) {
                // Any fetched method that is not NaverPay is dropped by the safe cast. A null from
                // getOrNull skips the mapping, so the caller receives null rather than an empty
                // list.
                getAPMProcessOut.fetchActions(
                    params = params,
                    paymentGateway = gateway,
                    paymentMethodType = PaymentMethod2.NaverPay
                ).getOrNull()?.mapNotNull { it as? ProcessOutPaymentMethod.AlternativePaymentMethod.NaverPay }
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
