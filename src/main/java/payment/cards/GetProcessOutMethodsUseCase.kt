/*
 * Looks up SamsungPay alternative payment methods for a ProcessOut gateway through a private
 * helper. The helper holds the KCP feature gate and the fetch. invoke then keeps only the
 * SamsungPay entries, and every other gateway gets an empty list with no fetch.
 */
package payment.cards

import app.payment.tokenization.ClientTokenParams
import checkout.eligibility.KcpButtonsChecker
import checkout.processout.ApmProcessOutUseCase
import checkout2.PaymentMethod2
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import app.network.result.getOrNull

class GetProcessOutMethodsUseCase(
    private val getAPMProcessOut: ApmProcessOutUseCase,
    private val kcpButtonsFeatureChecker: KcpButtonsChecker
) {
    /**
     * Fetches the ProcessOut methods for SamsungPay; empty when the KCP buttons feature is off,
     * null when there is no result.
     */
    private suspend fun fetchProcessOutMethods(
        params: ClientTokenParams,
        gateway: PaymentGateway.ProcessOut
    ) = if (kcpButtonsFeatureChecker.isEnabled()) {
        // SamsungPay is requested here, yet invoke still filters the result by type, so the
        // returned list holds only SamsungPay entries.
        getAPMProcessOut.fetchActions(
            params = params,
            paymentGateway = gateway,
            paymentMethodType = PaymentMethod2.SamsungPay
        ).getOrNull()
    } else {
        emptyList()
    }

    suspend operator fun invoke(
        params: ClientTokenParams,
        gateway: PaymentGateway
    ): List<ProcessOutPaymentMethod.AlternativePaymentMethod.SamsungPay>? = when (gateway) {
        is PaymentGateway.ProcessOut -> {
            // Inside this arm gateway is smart-cast to PaymentGateway.ProcessOut, which lets it be
            // passed to the helper's narrower parameter.
            val methods = fetchProcessOutMethods(params, gateway)
            // An empty list from the disabled feature stays empty, and a null from the fetch stays
            // null through the ?. call.
            methods?.mapNotNull { it as? ProcessOutPaymentMethod.AlternativePaymentMethod.SamsungPay }
        }
        is PaymentGateway.Stripe -> emptyList()
        is PaymentGateway.Braintree -> emptyList()
        is PaymentGateway.Free -> emptyList()
        is PaymentGateway.PayU -> emptyList()
        is PaymentGateway.PhonePe -> emptyList()
        is PaymentGateway.Jalvenex -> emptyList()
    }
}
