package app.checkout.methods

import app.payment.tokenization.PaymentMethod
import checkout2.PaymentMethod2 as PaymentMethodType
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that processes payment selector events and invokes the respective callbacks when payment method is selected or new
 * payment method is added.
 */
internal class PaymentStateCollector(
    private val onPaymentMethodSelected: (PaymentMethod) -> Unit,
    private val onAddNewPaymentMethod: (PaymentMethodType, PaymentGateway) -> Unit,
) : FlowCollector<PaymentSelectorEvent> {
    /**
     * Each emitted event is handled at once on the collecting coroutine; nothing is buffered or
     * filtered.
     */
    override suspend fun emit(value: PaymentSelectorEvent) = handleState(value)

    fun handleState(state: PaymentSelectorEvent) {
        // Exhaustive over the event type, so adding an event subtype breaks compilation until it
        // is handled here.
        when (state) {
            is PaymentSelectorEvent.PaymentMethodSelectedEvent ->
                onPaymentMethodSelected(state.paymentMethod)

            is PaymentSelectorEvent.AddNewPaymentMethodEvent ->
                onAddNewPaymentMethod(state.paymentMethodType, state.paymentGateway)
        }
    }
}
