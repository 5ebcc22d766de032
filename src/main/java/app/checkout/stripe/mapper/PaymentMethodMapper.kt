package app.checkout.stripe.mapper

import app.payments.selection.PaymentSelection
import com.jalverex.fever.feature.checkout.payment.data.model.CardPaymentMethodDTO
import qs.toCardScheme

/** A card the user saved at Stripe: it is attached already, and its display fields stay null when assets is null. */
internal fun CardPaymentMethodDTO.toPaymentMethod() = PaymentSelection.Card(
    id = paymentMethodInfo.id,
    brand = paymentMethodInfo.brand.toCardScheme(),
    last4 = paymentMethodInfo.last4,
    userDetails = null,
    displayName = assets?.displayName,
    displayDescription = assets?.displayDescription,
    isAttached = true,
)
