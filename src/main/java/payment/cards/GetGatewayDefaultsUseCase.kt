/*
 * Maps a gateway to its default payment selections from the gateway subtype alone, with no state
 * and no calls.
 */
package payment.cards

import app.payments.selection.PaymentSelection
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway

/**
 * Provides the default payment selections for the given gateway; only Stripe offers Pix.
 */
class GetGatewayDefaultsUseCase {
    operator fun invoke(gateway: PaymentGateway): List<PaymentSelection.Pix> {
        // Each Stripe call builds a new Pix selection. There is no else branch, so a new gateway
        // subtype must be listed here.
        return when (gateway) {
            is PaymentGateway.Stripe -> listOf(PaymentSelection.Pix())
            is PaymentGateway.ProcessOut -> emptyList()
            is PaymentGateway.Braintree -> emptyList()
            is PaymentGateway.Free -> emptyList()
            is PaymentGateway.PayU -> emptyList()
            is PaymentGateway.PhonePe -> emptyList()
            is PaymentGateway.Jalvenex -> emptyList()
        }
    }
}
